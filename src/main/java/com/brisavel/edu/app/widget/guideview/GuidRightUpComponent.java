/*
 * A guide caption placed below the highlighted area, with no horizontal offset.
 */
package com.brisavel.edu.app.widget.guideview;

/**
 * 文字在高亮区域下方
 */
public class GuidRightUpComponent extends Component {
    public GuidRightUpComponent(String text) {
        super(text, false, 0);
    }
}

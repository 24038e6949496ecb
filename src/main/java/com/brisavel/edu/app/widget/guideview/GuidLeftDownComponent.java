/*
 * A guide caption placed above the highlighted area, with no horizontal offset.
 */
package com.brisavel.edu.app.widget.guideview;

/**
 * 文字在高亮区域上方
 */
public class GuidLeftDownComponent extends Component {
    public GuidLeftDownComponent(String text) {
        super(text, true, 0);
    }
}

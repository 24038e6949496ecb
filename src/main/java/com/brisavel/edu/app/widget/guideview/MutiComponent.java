/*
 * A guide caption placed below the highlighted area and shifted right by offset dp.
 */
package com.brisavel.edu.app.widget.guideview;

/**
 * 文字在高亮区域下方，向右偏移offset（dp）
 */
public class MutiComponent extends Component {
    public MutiComponent(String text, int offset) {
        super(text, false, offset);
    }
}

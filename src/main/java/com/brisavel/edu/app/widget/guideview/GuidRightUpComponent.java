package com.brisavel.edu.app.widget.guideview;

/**
 * 文字在高亮区域左下方，指向右上方的目标
 */
public class GuidRightUpComponent extends Component {
    public GuidRightUpComponent(String text) {
        super(text, false, 0);
    }
}

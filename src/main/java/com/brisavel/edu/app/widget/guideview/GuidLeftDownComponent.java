package com.brisavel.edu.app.widget.guideview;

/**
 * 文字在高亮区域上方，指向左下方的目标
 */
public class GuidLeftDownComponent extends Component {
    public GuidLeftDownComponent(String text) {
        super(text, true, 0);
    }
}

/*
 * Base class for guide captions. It holds the text, whether the caption sits above or below the
 * highlighted area, and a rightward offset in dp. It also builds the caption view when the guide
 * is shown.
 */
package com.brisavel.edu.app.widget.guideview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * 引导蒙层上的说明文字：显示在高亮区域的上方或下方，可向右偏移（dp）
 */
public abstract class Component {
    final String text;
    final boolean above;
    final int xOffset;

    Component(String text, boolean above, int xOffset) {
        this.text = text;
        this.above = above;
        this.xOffset = xOffset;
    }

    /**
     * Each call creates a new white 16sp TextView with 10dp padding; Guide then positions it using
     * above and xOffset.
     */
    View getView(Context context) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(16);
        int p = (int) (10 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(p, p, p, p);
        return tv;
    }
}

/*
 * Passes all three constructors through to the library CircleImageView, so layouts can inflate it
 * under this package, and all drawing comes from the library class.
 */
package com.brisavel.edu.app.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形图片，同 com.lib.utils.widget.CircleImageView
 */
public class CircleImageView extends com.lib.utils.widget.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

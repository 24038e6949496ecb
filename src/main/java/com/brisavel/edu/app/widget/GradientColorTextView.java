/*
 * A text view whose glyphs are painted with a left-to-right two-colour gradient that spans the
 * view's current width.
 */
package com.brisavel.edu.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 文字为横向渐变色的 TextView
 */
public class GradientColorTextView extends AppCompatTextView {

    public GradientColorTextView(Context context) {
        super(context);
    }

    public GradientColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The shader is rebuilt on every size change because the gradient ends at the new width w;
        // with CLAMP, anything drawn past w keeps the end colour.
        getPaint().setShader(new LinearGradient(0, 0, w, 0, Color.parseColor("#f8d9a0"), Color.parseColor("#c8955a"), Shader.TileMode.CLAMP));
    }
}

/*
 * Draws a horizontal progress bar as two pills. A grey track spans the whole view, and a
 * gradient-filled part starts at the left edge with a width of progressValue divided by
 * maxProgressValue. Both setters only store a value and invalidate, so onDraw always uses the
 * latest pair.
 */
package com.brisavel.edu.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 音频播放进度条：圆角底条上画渐变色的已播放部分
 */
public class GradientProgressView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int maxProgressValue = 100;
    private int progressValue;

    public GradientProgressView(Context context) {
        this(context, null);
    }

    public GradientProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#e5e5e5"));
    }

    public void setMaxProgressValue(int maxProgressValue) {
        this.maxProgressValue = maxProgressValue;
        invalidate();
    }

    public void setProgressValue(int progressValue) {
        this.progressValue = progressValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Using half the height as the corner radius gives both pills fully rounded ends.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // A zero or negative max or progress draws only the empty track, which also keeps a zero
        // max out of the division below.
        if (maxProgressValue <= 0 || progressValue <= 0) {
            return;
        }
        // The ratio is capped at 1, so a value above max never draws past the track; for example,
        // width 300 with progress 30 of 120 gives right = 75.
        float right = getWidth() * Math.min(1f, progressValue / (float) maxProgressValue);
        // The gradient spans only the filled part, so its end colour always lands on the current
        // progress edge.
        progressPaint.setShader(new LinearGradient(0, 0, right, 0, Color.parseColor("#4bf0f1"), Color.parseColor("#04aef6"), Shader.TileMode.CLAMP));
        rect.set(0, 0, right, getHeight());
        canvas.drawRoundRect(rect, radius, radius, progressPaint);
    }
}

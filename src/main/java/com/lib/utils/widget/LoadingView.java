/*
 * Spinner view that draws twelve spokes of rising opacity and, while shown, redraws every 80 ms,
 * turning the pattern one spoke per frame; its default size is 40 dp.
 */
package com.lib.utils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载中动画：一圈12条短线，亮度依次转动
 */
public class LoadingView extends View {
	private static final int COUNT = 12;
	private static final long FRAME_DELAY = 80;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int defaultSize;
	private int step;

	public LoadingView(Context context) {
		this(context, null);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		defaultSize = (int) (40 * getResources().getDisplayMetrics().density);
		paint.setColor(Color.GRAY);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// resolveSize keeps 40 dp unless the parent demands an exact size or allows less.
		setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec),
				resolveSize(defaultSize, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
				getHeight() - getPaddingTop() - getPaddingBottom());
		// The spinner never grows past 40 dp, even inside a larger view.
		size = Math.min(size, defaultSize);
		if (size <= 0) {
			return;
		}
		float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
		float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		float outer = size / 2f;
		// Spoke width is a twelfth of the size: at density 3, 40 dp is 120 px, which gives a 10 px
		// stroke.
		paint.setStrokeWidth(size / 12f);
		canvas.save();
		canvas.rotate(step * 360f / COUNT, cx, cy);
		for (int i = 0; i < COUNT; i++) {
			// Opacity rises from 255/12 = 21 on the first spoke to 255 on the last.
			paint.setAlpha(255 * (i + 1) / COUNT);
			// Each spoke runs from half the radius out to the radius less half the stroke, so the
			// round cap ends at the edge: at 120 px it runs from 30 to 55 px above the centre, and
			// the cap reaches 60.
			canvas.drawLine(cx, cy - outer / 2f, cx, cy - outer + paint.getStrokeWidth() / 2f, paint);
			canvas.rotate(360f / COUNT, cx, cy);
		}
		canvas.restore();
		// The frame loop stops when the view is no longer shown and starts again at the next draw
		// once it is.
		if (isShown()) {
			step = (step + 1) % COUNT;
			postInvalidateDelayed(FRAME_DELAY);
		}
	}
}

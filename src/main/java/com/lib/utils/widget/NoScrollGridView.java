/*
 * A GridView with its fading edge and over-scroll turned off. When its layout height is
 * WRAP_CONTENT, it measures against a near-unlimited AT_MOST height, so it reports its full
 * content height instead of scrolling. Other height settings keep the parent's spec.
 */
package com.lib.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 自适应高度GridView 覆盖滚动控制
 * 
 */
public class NoScrollGridView extends GridView {
	public NoScrollGridView(Context context) {
		super(context);
		init(context);
	}

	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public NoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * 初始化方法
	 * 
	 * @param context
	 */
	private void init(Context context) {
		// 取消边缘渐变和越界滚动效果
		this.setVerticalFadingEdgeEnabled(false);
		this.setOverScrollMode(OVER_SCROLL_NEVER);
	}

	/**
	 * 重写该方法，达到使GridView适应ScrollView的效果
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = heightMeasureSpec;
		// MeasureSpec keeps the mode in the top two bits, so the size must fit in 30 bits.
		// Integer.MAX_VALUE >> 2 is 536870911, the largest size that fits.
		if (getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
			expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
					MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}

/*
 * A ListView with its fading edge and over-scroll turned off. It always measures against a
 * near-unlimited AT_MOST height, so it reports the height of all its rows, for example when placed
 * inside a ScrollView.
 */
package com.lib.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 自适应高度ListView 要慎用，对高度的计算还是不太完美，可能会引起性能问题
 * 
 */
public class NoScrollListView extends ListView {

	public NoScrollListView(Context context) {
		super(context);
		init(context);
	}

	public NoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public NoScrollListView(Context context, AttributeSet attrs, int defStyle) {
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
	 * 重写该方法，达到使ListView适应ScrollView的效果
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 测量view的实际高度，注意Integer.MAX_VALUE >> 2是一个int类型所能存储的最大值右移2位
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// The spec from the parent is always replaced, so a fixed layout height is not used when
		// measuring this view.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}

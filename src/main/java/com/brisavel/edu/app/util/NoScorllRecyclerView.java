/*
 * RecyclerView that measures to the full height of its items instead of a bounded, scrollable
 * height.
 */
package com.brisavel.edu.app.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class NoScorllRecyclerView extends RecyclerView {
	public NoScorllRecyclerView(Context context, AttributeSet attSet) {
		super(context, attSet);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Same height measure as NoScorllListView: AT_MOST with a size shifted right by 2 so it
		// does not overlap the MeasureSpec mode bits.
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
						MeasureSpec.AT_MOST));
	}
}

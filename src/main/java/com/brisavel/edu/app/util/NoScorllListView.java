/*
 * ListView that always measures to the full height of its rows, so it does not scroll inside its
 * own bounds.
 */
package com.brisavel.edu.app.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScorllListView extends ListView {
	public NoScorllListView(Context context, AttributeSet attSet) {
		super(context, attSet);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a very large size lets the list take the height of every row. The shift by
		// 2 keeps the size clear of the two top bits, which a MeasureSpec uses for the mode.
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
						MeasureSpec.AT_MOST));
	}
}

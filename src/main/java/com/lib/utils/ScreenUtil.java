/*
 * Converts dp and other TypedValue units to pixels using display metrics.
 */
package com.lib.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * 屏幕尺寸换算
 */
public class ScreenUtil {

	public static float dpToPx(Context context, float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}

	public static int dpToPxInt(Context context, float dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 15 dp at density 1.5 is 22.5
		// px and becomes 23.
		return (int) (dpToPx(context, dp) + 0.5f);
	}

	/**
	 * 按单位（TypedValue.COMPLEX_UNIT_*）换算成像素
	 */
	public static int getPixels(int unit, float size) {
		// Uses the system resources' metrics rather than a context's and truncates, so the same 15
		// dp gives 22.
		return (int) TypedValue.applyDimension(unit, size,
				Resources.getSystem().getDisplayMetrics());
	}
}

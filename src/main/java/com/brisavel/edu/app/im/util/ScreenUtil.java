/*
 * Caches the display width in pixels; screenWidth stays 0 until init runs.
 */
package com.brisavel.edu.app.im.util;

import android.content.Context;

public class ScreenUtil {
    public static int screenWidth;

    public static void init(Context context) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }
}

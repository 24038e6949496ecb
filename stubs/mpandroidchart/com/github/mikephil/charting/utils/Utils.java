// Stand-in for MPAndroidChart's Utils (MPAndroidChart 3.1 API, not served): written from this app's call sites.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public final class Utils {
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}

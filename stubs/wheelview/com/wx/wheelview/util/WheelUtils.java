// Stand-in for WheelView's WheelUtils (com.wx.wheelview, not served on Maven Central): written from this app's call sites.
package com.wx.wheelview.util;

import android.content.Context;

public class WheelUtils {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

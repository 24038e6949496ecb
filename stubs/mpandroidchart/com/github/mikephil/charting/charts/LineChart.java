// Stand-in for MPAndroidChart's LineChart (MPAndroidChart 3.1 API, not served): written from this app's call sites.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;

public class LineChart extends Chart<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    LineData lineData() {
        return mData;
    }
}

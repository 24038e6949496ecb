// Stand-in for MPAndroidChart's AxisBase (MPAndroidChart 3.1 API, not served): written from this app's call sites.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    public boolean drawGridLines = true, drawAxisLine = true, drawLabels = true;
    public int axisLineColor = Color.GRAY, gridColor = Color.LTGRAY, labelCount = 6;
    public float axisMinimum = Float.NaN, axisMaximum = Float.NaN;
    public ValueFormatter valueFormatter;

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public void setAxisLineColor(int color) { axisLineColor = color; }
    public void setAxisMinimum(float min) { axisMinimum = min; }
    public void setAxisMaximum(float max) { axisMaximum = max; }
    public void setValueFormatter(ValueFormatter f) { valueFormatter = f; }

    /**
     * With no formatter set, this stub prints String.valueOf (5 gives "5.0"), unlike
     * MPAndroidChart, which falls back to a default formatter.
     */
    public String label(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value) : String.valueOf(value);
    }
}

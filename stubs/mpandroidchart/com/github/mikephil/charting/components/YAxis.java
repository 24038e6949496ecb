// Stand-in for MPAndroidChart's YAxis (MPAndroidChart 3.1 API, not served): written from this app's call sites.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { OUTSIDE_CHART }

    public YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    public DashPathEffect gridDash;
    public float spaceTop = 10f;
    public boolean drawLimitLinesBehindData;

    public void setPosition(YAxisLabelPosition position) { this.position = position; }
    /**
     * Ignores force and stores the count unclamped, unlike MPAndroidChart, which keeps the force
     * flag and clamps the count to 2 to 25.
     */
    public void setLabelCount(int count, boolean force) { labelCount = count; }
    public void setGridDashedLine(DashPathEffect effect) { gridDash = effect; }
    public void setDrawLimitLinesBehindData(boolean enabled) { drawLimitLinesBehindData = enabled; }
    public void setDrawLabels(boolean enabled) { drawLabels = enabled; }
    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }
    public void setSpaceTop(float percent) { spaceTop = percent; }
}

// Stand-in for MPAndroidChart's XAxis (MPAndroidChart 3.1 API, not served): written from this app's call sites.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    public XAxisPosition position = XAxisPosition.BOTTOM;
    public float axisLineWidth = 1f, granularity = 1f, labelRotationAngle;

    public void setPosition(XAxisPosition position) { this.position = position; }
    public void setAxisLineWidth(float width) { axisLineWidth = width; }
    public void setGranularity(float granularity) { this.granularity = granularity; }
    public void setLabelRotationAngle(float angle) { labelRotationAngle = angle; }
    /**
     * Stores the count as given, unlike MPAndroidChart, which clamps it to between 2 and 25.
     */
    public void setLabelCount(int count) { labelCount = count; }
    public void setGridColor(int color) { gridColor = color; }
}

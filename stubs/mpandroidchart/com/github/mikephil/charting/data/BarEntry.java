// Stand-in for MPAndroidChart's BarEntry (MPAndroidChart 3.1 API, not served): written from this app's call sites.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}

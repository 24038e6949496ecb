// Stand-in for MPAndroidChart's LineData (MPAndroidChart 3.1 API, not served): written from this app's call sites.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class LineData {
    public final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }
}

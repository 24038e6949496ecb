// Stand-in for MPAndroidChart's CombinedData (MPAndroidChart 3.1 API, not served): written from this app's call sites.
package com.github.mikephil.charting.data;

public class CombinedData {
    public LineData lineData;

    public void setData(LineData data) {
        lineData = data;
    }
}

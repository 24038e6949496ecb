// Stand-in for MPAndroidChart's ValueFormatter (MPAndroidChart 3.1 API, not served): written from this app's call sites.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}

// Stand-in for MPAndroidChart's Description (MPAndroidChart 3.1 API, not served): written from this app's call sites.
package com.github.mikephil.charting.components;

import android.graphics.Paint;

public class Description extends ComponentBase {
    public String text = "";
    public Paint.Align textAlign = Paint.Align.RIGHT;
    public float x = Float.NaN, y = Float.NaN;

    public void setText(String text) { this.text = text; }
    public void setTextAlign(Paint.Align align) { textAlign = align; }
    public void setPosition(float x, float y) { this.x = x; this.y = y; }
}

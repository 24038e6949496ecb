// Stand-in for MPAndroidChart's LineDataSet (MPAndroidChart 3.1 API, not served): written from this app's call sites.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.util.List;

public class LineDataSet {
    public enum Mode { LINEAR }

    public final List<Entry> values;
    public final String label;
    public int color = Color.rgb(140, 234, 255), valueTextColor = Color.BLACK, highLightColor = Color.rgb(255, 187, 115);
    public int circleColor = color, circleHoleColor = Color.WHITE;
    public Mode mode = Mode.LINEAR;
    public boolean drawValues = true, drawCircles = true, drawCircleHole = true, highlightEnabled = true, drawFilled;
    /**
     * Setters here store these sizes exactly as passed, in dp; MPAndroidChart's setters for text
     * size, circle radii and line width convert them to pixels, and some also reject or clamp
     * out-of-range values.
     */
    public float valueTextSize = 9f, circleRadius = 4f, circleHoleRadius = 2f, lineWidth = 1f;
    public Drawable fillDrawable;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
        this.label = label;
    }

    public void setColor(int color) { this.color = color; }
    public void setValueTextColor(int color) { valueTextColor = color; }
    public void setMode(Mode mode) { this.mode = mode; }
    public void setDrawValues(boolean enabled) { drawValues = enabled; }
    public void setValueTextSize(float size) { valueTextSize = size; }
    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }
    public void setDrawCircleHole(boolean enabled) { drawCircleHole = enabled; }
    public void setHighlightEnabled(boolean enabled) { highlightEnabled = enabled; }
    public void setHighLightColor(int color) { highLightColor = color; }
    public void setDrawFilled(boolean filled) { drawFilled = filled; }
    public void setFillDrawable(Drawable drawable) { fillDrawable = drawable; }
    public void setCircleColor(int color) { circleColor = color; }
    public void setCircleHoleColor(int color) { circleHoleColor = color; }
    public void setCircleHoleRadius(float radius) { circleHoleRadius = radius; }
    public void setCircleRadius(float radius) { circleRadius = radius; }
    public void setLineWidth(float width) { lineWidth = width; }
}

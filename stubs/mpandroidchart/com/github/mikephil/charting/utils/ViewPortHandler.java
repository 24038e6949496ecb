// Stand-in for MPAndroidChart's ViewPortHandler (MPAndroidChart 3.1 API, not served): written from this app's call sites.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

public class ViewPortHandler {
    private final Matrix matrix = new Matrix();

    public void refresh(Matrix newMatrix, View chart, boolean invalidate) {
        matrix.set(newMatrix);
        if (invalidate) chart.invalidate();
    }

    public float getScaleX() {
        float[] v = new float[9];
        matrix.getValues(v);
        return Math.max(1f, v[Matrix.MSCALE_X]);
    }
}

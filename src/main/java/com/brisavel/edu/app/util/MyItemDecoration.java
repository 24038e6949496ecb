/*
 * RecyclerView decoration that gives every item the same left and bottom spacing in pixels. The
 * no-argument constructor uses 20 and 10.
 */
package com.brisavel.edu.app.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MyItemDecoration extends RecyclerView.ItemDecoration {
    private int left;
    private int bottom;

    public MyItemDecoration() {
        left = 20;
        bottom = 10;
    }

    public MyItemDecoration(int left, int bottom) {
        this.left = left;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = left;
        outRect.bottom = bottom;
    }
}

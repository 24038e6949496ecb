/*
 * RecyclerView decoration for a two-column grid. It starts from the configured left and bottom
 * spacing, forces a left gap of 20 on items in even positions, and sets a bottom gap of 10 on
 * items in the last row.
 */
package com.brisavel.edu.app.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MyItemDecoration2 extends RecyclerView.ItemDecoration {
    private int left;
    private int bottom;

    public MyItemDecoration2() {
        left = 20;
        bottom = 10;
    }

    public MyItemDecoration2(int left, int bottom) {
        this.left = left;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = left;
        outRect.bottom = bottom;

        //当前index为偶数时，左边距设为20
        int index = parent.getChildLayoutPosition(view);
        //偶数位
        if (index % 2 == 0) {
            outRect.left = 20;
        }

        // The RecyclerView must already have an adapter, or this throws NullPointerException.
        int size = parent.getAdapter().getItemCount();
        int cols = 2;

        //行数
        int rows = size % cols != 0 ? (size / cols +1) : size / cols;
        //当前item行数
        int currow = (index / cols) + 1;
        // With 5 items, position 4 is in row 3, the last row, and gets a bottom gap of 10.
        if (currow == rows) {
            outRect.bottom = 10;
        }
        System.out.println();
    }
}

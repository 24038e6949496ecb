/*
 * A LinearLayoutManager, vertical by default, whose horizontal scrolling can be switched off at
 * runtime. While the flag is on, it falls back to the normal check, which allows horizontal
 * scrolling only in horizontal orientation.
 */
package com.brisavel.edu.app.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NoRecycleLeftAndRight extends LinearLayoutManager {

    /**
     * Gates horizontal scrolling. It is true by default.
     */
    private boolean mCanHorizontalScroll = true; // 默认可以左右滑动

    public NoRecycleLeftAndRight(Context context) {
        super(context);
    }

    /**
     * 禁止左右滑动
     */
    @Override
    public boolean canScrollHorizontally() {
        if (!mCanHorizontalScroll) {
            return false;
        }
        return super.canScrollHorizontally();
    }

    public void setCanHorizontalScroll(boolean isCanScroll) {
        mCanHorizontalScroll = isCanScroll;
    }
}

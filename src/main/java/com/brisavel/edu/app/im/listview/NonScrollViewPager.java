/*
 * A ViewPager whose pages cannot be changed by swiping; only setCurrentItem calls, such as those
 * made by a tab strip, move between pages.
 */
package com.brisavel.edu.app.im.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不能用手势滑动切换的 ViewPager，只由页签或代码切换
 */
public class NonScrollViewPager extends ViewPager {
    public NonScrollViewPager(Context context) {
        super(context);
    }

    public NonScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting leaves every touch with the child views of the page.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Not consuming touches turns off drag-to-page; programmatic setCurrentItem still works.
        return false;
    }
}

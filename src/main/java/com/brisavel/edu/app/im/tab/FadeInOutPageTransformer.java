/*
 * Fades pages by their offset from the centre while the pager scrolls.
 */
package com.brisavel.edu.app.im.tab;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 翻页时淡入淡出
 */
public class FadeInOutPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        // Position 0 is fully opaque, 0.5 or -0.5 gives alpha 0.5, and anything at or beyond 1
        // away is clamped to 0.
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}

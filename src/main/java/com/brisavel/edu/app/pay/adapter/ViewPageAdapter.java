/*
 * Pages through a fixed list of prebuilt views in a ViewPager, with optional titles.
 * instantiateItem adds the view at a position to the container and returns that same view as the
 * page key. isViewFromObject matches a view to its key by identity, and destroyItem removes the
 * view from the container again.
 */
package com.brisavel.edu.app.pay.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPageAdapter extends PagerAdapter {

    private List<View> mViews;
    private List<String> mTitles;

    //使用该构造函数表明不带Title
    public ViewPageAdapter(List<View> views) {

        this(views, null);
    }

    //使用该构造函数，可以后面带上Title
    public ViewPageAdapter(List<View> mViews, List<String> mTitles) {
        this.mViews = mViews;
        this.mTitles = mTitles;
        // A null title list becomes an empty one, so getPageTitle can test its size instead of
        // checking for null.
        if (mTitles == null) {
            this.mTitles = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViews.get(position));
        return mViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViews.get(position));
    }

    //这个方法返回的是Title
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.size() > 0 ? mTitles.get(position) : "";
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

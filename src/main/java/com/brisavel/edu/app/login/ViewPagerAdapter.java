/*
 * Pager adapter whose pages are existing views taken from a list by position. Each page's key
 * object is the view itself, so isViewFromObject is a plain identity test. Replacing the list
 * through setViews alone does not refresh the pager.
 */
package com.brisavel.edu.app.login;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * ViewPager 适配器
 */
public class ViewPagerAdapter<T extends View> extends PagerAdapter {
    private ArrayList<T> views = new ArrayList<>();
    public ArrayList<T> getViews() {
        return views;
    }
    public void setViews(ArrayList<T> views) {
        this.views = views;
    }

    public ViewPagerAdapter() {
    }

    public ViewPagerAdapter(ArrayList<T> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    // 将对应位置的 view 加入容器并作为该页的 key 返回
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Index 0 places the page first among the container's children, and the same view is
        // returned as the page key.
        container.addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is found again by position, so the list must not change between creating and
        // destroying a page.
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

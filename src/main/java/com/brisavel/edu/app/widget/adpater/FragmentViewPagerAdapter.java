/*
 * A pager adapter over a fixed list of fragments that also sets the pager's offscreen limit so
 * every page stays created.
 */
package com.brisavel.edu.app.widget.adpater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 主页Tab的ViewPager适配器：所有Tab的Fragment常驻，切换时不销毁
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public FragmentViewPagerAdapter(FragmentManager fm, ViewPager viewPager, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        // A limit of size minus one keeps every other page alive around the current one; for
        // example, 4 tabs give a limit of 3, and lists of 0 to 2 give 1.
        viewPager.setOffscreenPageLimit(Math.max(1, fragments.size() - 1));
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

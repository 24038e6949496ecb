/*
 * A pager adapter built up tab by tab. Each addTab appends a fragment and its title to two
 * parallel lists and then notifies the pager that the count changed.
 */
package com.brisavel.edu.app.widget.adpater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab pager adapter: addTab(fragment, title) adds a page whose title the tab layout shows.
 */
public class MyAdapter extends FragmentPagerAdapter {
    /**
     * fragments and titles share indices, so position n in one always matches position n in the
     * other; both lists grow only through addTab.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public MyAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addTab(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
        // Notifying after each add lets a pager, and any tab layout bound to it, pick up the new
        // page and its title.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}

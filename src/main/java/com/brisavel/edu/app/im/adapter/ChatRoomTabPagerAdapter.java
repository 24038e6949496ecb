/*
 * Builds one fragment per page up front by reflection, from ChatRoomBottomTab when type is 0 and
 * from ChatRoomTopTab for any other type. The fragments sit in an array and are served by
 * position. Each page title comes from the enum's string resource. Page selection and tab taps
 * call onCurrent on the matching fragment.
 */
package com.brisavel.edu.app.im.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brisavel.edu.app.im.base.TFragment;
import com.brisavel.edu.app.im.fragment.tab.ChatRoomBottomTab;
import com.brisavel.edu.app.im.fragment.tab.ChatRoomTopTab;
import com.brisavel.edu.app.im.tab.PagerSlidingTabStrip;

/**
 * 直播间页面的适配器：type 0 为下方页签（ChatRoomBottomTab），1 为上方画面（ChatRoomTopTab）
 */
public class ChatRoomTabPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.OnTabClickListener,
        PagerSlidingTabStrip.OnTabDoubleTapListener {
    private final Context context;
    private final TFragment[] fragments;
    private final int[] titles;
    /**
     * Starts at -1 so the first selection, even of position 0, triggers onCurrent.
     */
    private int lastPosition = -1;

    public ChatRoomTabPagerAdapter(FragmentManager fm, Context context, ViewPager pager, int count, int type) {
        super(fm);
        this.context = context;
        fragments = new TFragment[count];
        titles = new int[count];
        // count must not exceed the number of constants in the chosen enum, or values()[i] throws;
        // with the two top tabs, a count of 3 fails at i = 2.
        for (int i = 0; i < count; i++) {
            Class<? extends TFragment> clazz = type == 0 ? ChatRoomBottomTab.values()[i].clazz : ChatRoomTopTab.values()[i].clazz;
            titles[i] = type == 0 ? ChatRoomBottomTab.values()[i].resId : ChatRoomTopTab.values()[i].resId;
            try {
                // newInstance needs an accessible no-argument constructor; a reflection failure is
                // rethrown unchecked, so building the adapter fails at once.
                fragments[i] = clazz.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public TFragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(titles[position]);
    }

    public int getCacheCount() {
        return fragments.length;
    }

    public void onPageScrolled(int position) {
    }

    public void onPageSelected(int position) {
        // Selecting the page that is already current does nothing here; repeat taps on it arrive
        // through onCurrentTabClicked instead.
        if (position != lastPosition) {
            lastPosition = position;
            fragments[position].onCurrent();
        }
    }

    @Override
    public void onCurrentTabClicked(int position) {
        fragments[position].onCurrent();
    }

    @Override
    public void onCurrentTabDoubleTap(int position) {
        fragments[position].onCurrent();
    }
}

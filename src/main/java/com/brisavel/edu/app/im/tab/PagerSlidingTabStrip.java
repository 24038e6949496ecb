/*
 * Horizontal strip of tab views built from a ViewPager's adapter. setViewPager inflates one tab
 * per page from the layout given by OnCustomTabListener, labels it with the page title and marks
 * the current one selected. setViewPager registers no pager listener, so the owner must forward
 * the pager's scroll and selection events to onPageScrolled, onPageSelected and
 * onPageScrollStateChanged. Clicking another tab switches page; clicking the current tab reports a
 * click, or a double tap within the system timeout. updateTab shows or hides a tab's red dot from
 * a ReminderItem.
 */
package com.brisavel.edu.app.im.tab;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.im.tab.reminder.ReminderItem;

/**
 * ViewPager 的页签条：每页一个页签（标题 + 提醒红点），点击切换页面，当前页签再次点击或双击时通知监听者
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    public interface OnCustomTabListener {
        /**
         * The layout returned for each position must contain tab_title_label, and
         * tab_new_indicator if updateTab is used.
         */
        int getTabLayoutResId(int position);

        /**
         * true gives every tab width 0 with weight 1 so they share the strip equally; false sizes
         * each tab to its content.
         */
        boolean screenAdaptation();
    }

    public interface OnTabClickListener {
        void onCurrentTabClicked(int position);
    }

    public interface OnTabDoubleTapListener {
        void onCurrentTabDoubleTap(int position);
    }

    private final LinearLayout tabsContainer;
    private ViewPager pager;
    private OnCustomTabListener customTabListener;
    private OnTabClickListener tabClickListener;
    private OnTabDoubleTapListener tabDoubleTapListener;
    /**
     * Uptime of the last click on the current tab, used to spot double taps.
     */
    private long lastClickTime;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets the container stretch to the full visible width, which the equal-weight layout
        // needs.
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnCustomTabListener(OnCustomTabListener listener) {
        customTabListener = listener;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        tabClickListener = listener;
    }

    public void setOnTabDoubleTapListener(OnTabDoubleTapListener listener) {
        tabDoubleTapListener = listener;
    }

    /**
     * customTabListener must be set and the pager must already have an adapter; tabs are rebuilt
     * from scratch, so calling again after the page count changes rebuilds the strip.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = LayoutInflater.from(getContext()).inflate(customTabListener.getTabLayoutResId(i), tabsContainer, false);
            ((TextView) tab.findViewById(R.id.tab_title_label)).setText(adapter.getPageTitle(i));
            final int position = i;
            tab.setOnClickListener(v -> onTabClick(position));
            LinearLayout.LayoutParams lp = customTabListener.screenAdaptation()
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tab, lp);
        }
        // Marks the tab of the page already showing.
        onPageSelected(pager.getCurrentItem());
    }

    private void onTabClick(int position) {
        // Switching to another tab never reports a click, and resetting lastClickTime keeps the
        // next click on the new tab from counting as a double tap.
        if (pager.getCurrentItem() != position) {
            pager.setCurrentItem(position);
            lastClickTime = 0;
            return;
        }
        long now = SystemClock.uptimeMillis();
        // If the timeout were 300 ms, clicks on the current tab at 1000 and 1200 ms give a click
        // then a double tap, while 1000 and 1500 ms give two clicks; a double tap replaces the
        // click report, and without a double-tap listener every click goes to the click listener.
        if (tabDoubleTapListener != null && now - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
            tabDoubleTapListener.onCurrentTabDoubleTap(position);
        } else if (tabClickListener != null) {
            tabClickListener.onCurrentTabClicked(position);
        }
        // Updated after either report, so a third quick click also counts as a double tap.
        lastClickTime = now;
    }

    /**
     * Keeps the strip in step with the swipe: a tab with left 200 and width 100 at offset 0.5
     * scrolls the strip to 250.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()), 0);
        }
    }

    public void onPageSelected(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // Exactly one tab, the one at position, ends up selected, which drives the selected
            // state of the tab layout's views.
            tabsContainer.getChildAt(i).setSelected(i == position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        // Re-applies selection from the pager's current item once scrolling settles.
        if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
            onPageSelected(pager.getCurrentItem());
        }
    }

    public void updateTab(int index, ReminderItem item) {
        // An index beyond the tab count gives null and the call does nothing.
        View tab = tabsContainer.getChildAt(index);
        if (tab != null) {
            tab.findViewById(R.id.tab_new_indicator).setVisibility(item.isIndicator() ? View.VISIBLE : View.GONE);
        }
    }
}

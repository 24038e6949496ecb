/*
 * Holds one tab reminder: a fixed id and a mutable red-dot flag read by
 * PagerSlidingTabStrip.updateTab.
 */
package com.brisavel.edu.app.im.tab.reminder;

/**
 * 页签上的提醒（红点）
 */
public class ReminderItem {
    private final int id;
    /**
     * false until set, so a new item hides the dot.
     */
    private boolean indicator;

    public ReminderItem(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public boolean isIndicator() {
        return indicator;
    }

    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
    }
}

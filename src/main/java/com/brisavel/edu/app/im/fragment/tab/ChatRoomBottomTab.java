/*
 * Declares the live room's bottom tabs. Each tab has a pager index, a reminder id, the fragment
 * class to create and a title string resource. COURS is the only constant.
 */
package com.brisavel.edu.app.im.fragment.tab;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.im.base.TFragment;
import com.brisavel.edu.app.im.fragment.ChatRoomCoursFragment;

/**
 * 直播间下方的页签；reminderId 对应页签上的提醒（举手红点）
 */
public enum ChatRoomBottomTab {
    COURS(0, 3, ChatRoomCoursFragment.class, R.string.chat_room_tab_cours);

    public final int tabIndex;
    public final int reminderId;
    public final Class<? extends TFragment> clazz;
    public final int resId;

    ChatRoomBottomTab(int tabIndex, int reminderId, Class<? extends TFragment> clazz, int resId) {
        this.tabIndex = tabIndex;
        this.reminderId = reminderId;
        this.clazz = clazz;
        this.resId = resId;
    }

    /**
     * Searches the constants in order; for example 3 gives COURS, and an id no tab has, such as 5,
     * gives null.
     */
    public static ChatRoomBottomTab fromReminderId(int reminderId) {
        for (ChatRoomBottomTab tab : values()) {
            if (tab.reminderId == reminderId) {
                return tab;
            }
        }
        return null;
    }
}

/*
 * Declares the live room's top pages with index, fragment class and title; both constants name
 * ShareScreenTabFragmentAbs, so the pager builds two separate instances of it.
 */
package com.brisavel.edu.app.im.fragment.tab;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.im.base.TFragment;

/**
 * 直播间上方的页面：视频画面、白板
 */
public enum ChatRoomTopTab {
    VIDEO(0, ShareScreenTabFragmentAbs.class, R.string.chat_room_tab_video),
    WHITE_BOARD(1, ShareScreenTabFragmentAbs.class, R.string.chat_room_tab_white_board);

    public final int tabIndex;
    public final Class<? extends TFragment> clazz;
    public final int resId;

    ChatRoomTopTab(int tabIndex, Class<? extends TFragment> clazz, int resId) {
        this.tabIndex = tabIndex;
        this.clazz = clazz;
        this.resId = resId;
    }
}

/*
 * Tests live-class browsing for a signed-in student. The home screen's live strip opens a room for
 * its first class, and 更多 opens the list, whose subject tabs each load their own classes.
 */
package com.brisavel.edu.app.live;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.im.activity.ChatRoomActivity;
import com.brisavel.edu.app.im.activity.ZhiBoListAcitivity;
import com.brisavel.edu.app.main.MainActivity;

import org.junit.Test;

/** The home screen's live strip opens a live class, and its "更多" the live classes, browsed by subject. */
public class LiveListTest extends LiveScreens {

    @Test
    public void browseLiveClassesBySubject() {
        signIn("13800000002", "secret66");
        MainActivity main = startMain();
        // The first strip item opens the room of its class, and the room shows the teacher's name.
        clickItem(main.findViewById(R.id.home_recycle_zhibo), 0);
        assertEquals("张老师", text(follow(main, ChatRoomActivity.class), R.id.tv_zb_name));
        main.findViewById(R.id.home_zhibo_tv).performClick();
        ZhiBoListAcitivity a = follow(main, ZhiBoListAcitivity.class);
        ListView list = a.findViewById(R.id.lv_list);
        // The first subject tab lists two classes, led by one that has not started.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("钢琴入门第二课", text(row(list, 0), R.id.tv_title));
        assertEquals("直播未开始", text(row(list, 0), R.id.tv_type));
        RecyclerView tabs = a.findViewById(R.id.rv_time);
        // Choosing the second tab reloads the list. It still holds two classes, now led by one
        // that is live.
        click(tabs.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("少儿声乐公开课", text(row(list, 0), R.id.tv_title));
        assertEquals("直播中", text(row(list, 0), R.id.tv_type));
    }
}

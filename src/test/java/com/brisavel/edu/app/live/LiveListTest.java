package com.brisavel.edu.app.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.im.activity.ZhiBoListAcitivity;
import com.brisavel.edu.app.main.MainActivity;

import org.junit.Test;

/** L1: the home screen's live strip "更多" opens the live classes, browsed by subject. */
public class LiveListTest extends LiveScreens {

    private static String rowText(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void browseLiveClassesBySubject() {
        signIn("13800000002", "secret66");
        MainActivity main = startMain();
        main.findViewById(R.id.home_zhibo_tv).performClick();
        ZhiBoListAcitivity a = open(ZhiBoListAcitivity.class, shadowOf(main).getNextStartedActivity());
        ListView list = a.findViewById(R.id.lv_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("钢琴入门第二课", rowText(list, 0, R.id.tv_title));
        assertEquals("直播未开始", rowText(list, 0, R.id.tv_type));
        RecyclerView tabs = a.findViewById(R.id.rv_time);
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("少儿声乐公开课", rowText(list, 0, R.id.tv_title));
        assertEquals("直播中", rowText(list, 0, R.id.tv_type));
    }
}

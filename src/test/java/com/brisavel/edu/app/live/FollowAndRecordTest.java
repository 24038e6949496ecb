/*
 * Runs the teacher side of live classes with two signed-in accounts: a teacher's homepage with its
 * follow button, the teacher's recorded classes, the fan and following lists, and the records
 * screen that links to follows and purchases. Follow relations and recordings are read back
 * through follows() and StubServer.state(), so each click is checked against stored data as well
 * as the screen.
 */
package com.brisavel.edu.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.MyFollowActivity;
import com.brisavel.edu.app.activity.StudentBuyActivity;
import com.brisavel.edu.app.activity.TeacherHistoryLiveActivity;
import com.brisavel.edu.app.activity.TeacherMainActivity;
import com.brisavel.edu.app.activity.TypeClassActivity;
import com.brisavel.edu.app.im.activity.AttentionActivity;
import com.brisavel.edu.app.im.activity.FanActivity;
import com.brisavel.edu.app.onlineeducation.PlayVideoWebViewActivity;

import com.brisavel.stub.server.StubServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Teacher homepage and follow, recorded classes, fans / following, class records. */
public class FollowAndRecordTest extends LiveScreens {

    /**
     * Builds the homepage intent, and the page loads the teacher given by the teacherId extra.
     */
    private static Intent teacherPage(String teacherId) {
        return new Intent(RuntimeEnvironment.getApplication(), TeacherMainActivity.class).putExtra("teacherId", teacherId);
    }

    @Test
    public void teacherHomepageFollowAndUnfollow() {
        signIn("13800000002", "secret66");
        // Teacher 1001 is already followed by this account when the page opens.
        TeacherMainActivity a = start(TeacherMainActivity.class, teacherPage("1001"));
        assertEquals("王老师", text(a, R.id.user_name));
        assertEquals("星光音乐学校", text(a, R.id.user_school));
        assertEquals("已关注", text(a, R.id.btn_guanzhu));
        ListView lives = a.findViewById(R.id.listView);
        assertEquals("钢琴入门第一课", text(row(lives, 0), R.id.kecheng_name));

        // The first click unfollows: the label changes, the fan count shows 0 and the stored
        // relation from 1002 to 1001 is gone; the second click restores it.
        click(a.findViewById(R.id.btn_guanzhu));
        assertEquals("关注", text(a, R.id.btn_guanzhu));
        assertEquals("0", text(a, R.id.tv_fensi));
        assertTrue(!follows("1002", "1001"));
        click(a.findViewById(R.id.btn_guanzhu));
        assertEquals("已关注", text(a, R.id.btn_guanzhu));
        assertTrue(follows("1002", "1001"));

        clickRow(lives, 0);
        // A live row opens the teacher's history screen for the same teacherId.
        Intent history = shadowOf(a).getNextStartedActivity();
        assertEquals(TeacherHistoryLiveActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("1001", history.getStringExtra("teacherId"));
    }

    @Test
    public void recordedClassesPlayAndOnlyTheirTeacherDeletesThem() {
        signIn("13800000002", "secret66");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherHistoryLiveActivity.class).putExtra("teacherId", "1001");
        TeacherHistoryLiveActivity a = start(TeacherHistoryLiveActivity.class, intent);
        ListView list = a.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        View row = row(list, 0);
        assertEquals("钢琴", text(row, R.id.tv_teach_type));
        row.findViewById(R.id.relay_all).performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayVideoWebViewActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("url").contains("curriculumId=r1"));
        // This account is not the recording's teacher, so delete leaves r1 in the stored state.
        click(row.findViewById(R.id.tv_delete));
        assertNotNull(StubServer.state().find("liveRecordings", "id", "r1"));

        // After signing in as the other account, the activity is started again from the same
        // intent, and list is reassigned to its view.
        signIn("13800000001", "pass1234");
        a = start(TeacherHistoryLiveActivity.class, intent);
        list = a.findViewById(R.id.listView);
        click(row(list, 0).findViewById(R.id.tv_delete));
        assertNull(StubServer.state().find("liveRecordings", "id", "r1"));
        // Here the delete removes r1 from the state and empties the list.
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void fansFollowingAndClassRecords() {
        signIn("13800000001", "pass1234");
        FanActivity fans = start(FanActivity.class);
        RecyclerView fanList = fans.findViewById(R.id.rlv_fan);
        View fan = fanList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("小红", text(fan, R.id.tv_name));
        assertEquals("关注", text(fan, R.id.tv_follow));
        // Following back through the row's right-hand area stores the relation from 1001 to 1002.
        click(fan.findViewById(R.id.ll_right));
        frame();
        assertTrue(follows("1001", "1002"));
        // The row is looked up again after frame(), so the label is read as laid out after the
        // click.
        assertEquals("已关注", text(fanList.findViewHolderForAdapterPosition(0).itemView, R.id.tv_follow));

        signIn("13800000002", "secret66");
        TypeClassActivity records = start(TypeClassActivity.class);
        // The follows entry of the records screen opens MyFollowActivity, where a row starts the
        // teacher page for 1001.
        records.findViewById(R.id.re_guanzhu).performClick();
        MyFollowActivity mine = follow(records, MyFollowActivity.class);
        ListView list = mine.findViewById(R.id.listView);
        assertEquals("王老师", text(row(list, 0), R.id.tv_name));
        clickRow(list, 0);
        assertEquals("1001", shadowOf(mine).getNextStartedActivity().getStringExtra("teacherId"));

        records.findViewById(R.id.buy_history).performClick();
        StudentBuyActivity bought = follow(records, StudentBuyActivity.class);
        ListView buys = bought.findViewById(R.id.listView);
        // One purchase is listed: the same class shown on the teacher's homepage.
        assertEquals(1, buys.getAdapter().getCount());
        assertEquals("钢琴入门第一课", text(row(buys, 0), R.id.kecheng_name));
        assertEquals("王老师", text(row(buys, 0), R.id.tv_teach_name));

        AttentionActivity attention = start(AttentionActivity.class);
        RecyclerView following = attention.findViewById(R.id.rlv_attention);
        View teacher = following.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("王老师", text(teacher, R.id.tv_name));
        // Pressing the right-hand area of a followed teacher unfollows, removing the relation from
        // 1002 to 1001.
        click(teacher.findViewById(R.id.ll_right));
        assertTrue(!follows("1002", "1001"));
    }
}

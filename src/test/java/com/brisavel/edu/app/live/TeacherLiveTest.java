/*
 * Tests the teacher's side of live classes for user 1001. The teacher broadcasts a pending notice
 * and ends it, sees the new recording, and publishes the next notice. Publishing is refused while
 * a notice is pending. The tests also cover earnings and a withdrawal checked against the balance,
 * the recordings list with paging, and the notice, organisation and teacher pages. Results between
 * chained screens are passed back by hand through the shadows, and every outcome is checked in the
 * stub server's tables.
 */
package com.brisavel.edu.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.accuracy.fragment.LiveFragment;
import com.brisavel.edu.app.activity.MyEarningsActivity;
import com.brisavel.edu.app.activity.MyPostActivity;
import com.brisavel.edu.app.activity.MyTeacherLiveActivity;
import com.brisavel.edu.app.im.activity.ChatRoomActivity;
import com.brisavel.edu.app.im.activity.JiGoJianJieActivity;
import com.brisavel.edu.app.im.activity.LiveInfoActivity;
import com.brisavel.edu.app.im.activity.LivePostActivity;
import com.brisavel.edu.app.im.activity.MyLiveActivity;
import com.brisavel.edu.app.spike.BindCardActivity;
import com.brisavel.stub.server.LiveRoutes;
import com.brisavel.stub.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** Broadcast, dashboard, publish a notice, organisation, earnings and withdrawal, my notice. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeacherLiveTest extends LiveScreens {

    /**
     * allowDevices comes before signIn so that publishing can take the cover photo with the
     * camera.
     */
    @Before
    public void teacher() throws ReflectiveOperationException {
        allowDevices();
        signIn("13800000001", "pass1234");
    }

    /**
     * Reads the stored notice by its id, or null when none matches.
     */
    private static JSONObject notice(String id) {
        return StubServer.state().find("liveNotices", "liveNoticeId", id);
    }

    /** Publishes a notice on the notice screen: title, start time, subject, cover photo (camera), introduction. */
    private static void publish(LivePostActivity post, String title) throws IOException {
        ((EditText) post.findViewById(R.id.ed_post_title)).setText(title);
        ((EditText) post.findViewById(R.id.et_jianjie)).setText("双手配合练习");
        // The start-time field opens a picker whose 确定 button accepts the offered time. Then
        // tv_right_qws opens an AlertDialog whose positive button is pressed.
        post.findViewById(R.id.tv_post_startTime).performClick();
        withText(dialog(), "确定").performClick();
        post.findViewById(R.id.tv_right_qws).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        takePhoto(post, R.id.iv_card_fm, "videopic.jpg");
        // Sends the notice. Callers check whether the screen finished to tell acceptance from
        // refusal.
        click(post.findViewById(R.id.tv_t_tj));
    }

    @Test
    public void broadcastEndAndPublishTheNextNotice() throws IOException {
        // The dashboard shows the teacher's name, 20.00 of earnings and one live class.
        MyLiveActivity mine = follow(tapLiveEntry(), MyLiveActivity.class);
        assertEquals("王老师", text(mine, R.id.tv_mylive_name));
        assertEquals("20.00", text(mine, R.id.tv_money));
        RecyclerView lives = mine.findViewById(R.id.my_recycle_zhibo);
        assertEquals(1, lives.getAdapter().getItemCount());

        // With notice n2 pending, lay_live opens its details. Sending them marks n2 underway and
        // starts the room for a result, with EXTRA_MODE true for the broadcaster.
        mine.findViewById(R.id.lay_live).performClick();
        ShadowActivity.IntentForResult toInfo = shadowOf(mine).getNextStartedActivityForResult();
        LiveInfoActivity info = start(LiveInfoActivity.class, toInfo.intent);
        assertEquals("钢琴入门第二课", text(info, R.id.ed_post_title));
        click(info.findViewById(R.id.tv_t_tj));
        assertEquals("LIVING_UNDERWAY", notice("n2").getString("liveNoticeState"));
        ShadowActivity.IntentForResult toRoom = shadowOf(info).getNextStartedActivityForResult();
        assertTrue(toRoom.intent.getBooleanExtra("EXTRA_MODE", false));

        // The broadcaster's room shows its id, has no trial countdown and stores channel 1 on the
        // notice.
        ChatRoomActivity room = start(ChatRoomActivity.class, toRoom.intent);
        assertEquals("房间:room-n2", text(room, R.id.tv_room_id));
        assertEquals(View.GONE, room.findViewById(R.id.tv_downtime).getVisibility());
        assertEquals("1", notice("n2").getString("channelId"));
        // Leaving asks for confirmation. The positive button ends the class, so the notice becomes
        // LIVING_END and a second recording row appears.
        room.findViewById(R.id.iv_back_arrow).performClick();
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(room.isFinishing());
        assertEquals("LIVING_END", notice("n2").getString("liveNoticeState"));
        assertEquals(2, StubServer.state().table("liveRecordings").size());

        // Passes the room's result to the details screen, which then finishes, and passes its
        // result on to the dashboard. settle and frame let the list redraw with two entries.
        shadowOf(info).receiveResult(toRoom.intent, shadowOf(room).getResultCode(), null);
        assertTrue(info.isFinishing());
        shadowOf(mine).receiveResult(toInfo.intent, shadowOf(info).getResultCode(), null);
        settle();
        frame();
        assertEquals(2, lives.getAdapter().getItemCount());

        // No notice is pending now, so lay_live opens the publish screen. The new notice is stored
        // as not started with price 20, though the form sets none, and with an uploaded cover.
        mine.findViewById(R.id.lay_live).performClick();
        LivePostActivity post = start(LivePostActivity.class, shadowOf(mine).getNextStartedActivityForResult().intent);
        publish(post, "钢琴入门第三课");
        assertTrue(post.isFinishing());
        JSONObject created = StubServer.state().find("liveNotices", "title", "钢琴入门第三课");
        assertEquals("LIVING_NOT_STARTED", created.getString("liveNoticeState"));
        assertEquals("20", created.getString("jyCurrency"));
        assertTrue(created.getString("coverUrl").startsWith("/upload/"));
    }

    @Test
    public void aSecondNoticeWhileOneIsPendingIsRefused() throws IOException {
        MyLiveActivity mine = follow(tapLiveEntry(), MyLiveActivity.class);
        // Notice n2 is still pending, so publishing from lay_livegg is refused: the screen stays
        // open and no 加课 notice is stored.
        mine.findViewById(R.id.lay_livegg).performClick();
        LivePostActivity post = follow(mine, LivePostActivity.class);
        publish(post, "加课");
        assertTrue(!post.isFinishing());
        assertEquals(null, StubServer.state().find("liveNotices", "title", "加课"));
    }

    @Test
    public void earningsAndAWithdrawalAboveTheBalanceRefused() {
        // The earnings screen shows 20.00 earned from one buyer, and the withdrawal screen offers
        // a balance of 120.00.
        MyLiveActivity mine = follow(tapLiveEntry(), MyLiveActivity.class);
        mine.findViewById(R.id.ll_shouyi).performClick();
        MyEarningsActivity earnings = follow(mine, MyEarningsActivity.class);
        assertEquals("王老师", text(earnings, R.id.teacher_name));
        assertEquals("20.00", text(earnings, R.id.tv_all_money));
        assertEquals("1", text(earnings, R.id.tv_buy_number));
        earnings.findViewById(R.id.tixian).performClick();
        BindCardActivity card = follow(earnings, BindCardActivity.class);
        assertEquals("可用余额120.00元", text(card, R.id.tv_max));
        ((EditText) card.findViewById(R.id.et_account)).setText("wang@example.com");
        ((EditText) card.findViewById(R.id.etname)).setText("王明");
        // Requests the SMS code so the code field can be filled from the stub.
        click(card.findViewById(R.id.btn_code));
        ((EditText) card.findViewById(R.id.et_card)).setText(StubServer.lastSmsCode("13800000001"));
        ((EditText) card.findViewById(R.id.et_input)).setText("500");
        // 500 is above 120, so the request is refused with a toast and the balance stays 120.
        click(card.findViewById(R.id.lay_tj));
        assertEquals("提取金额不能超过最大值", ShadowToast.getTextOfLatestToast());
        assertEquals(120.0, LiveRoutes.jyBalance(StubServer.state(), "1001"), 0.001);

        ((EditText) card.findViewById(R.id.et_input)).setText("100");
        // 100 is accepted: 120 - 100 leaves 20, and one withdrawal row of 100.00 is stored.
        click(card.findViewById(R.id.lay_tj));
        assertTrue(card.isFinishing());
        assertEquals(20.0, LiveRoutes.jyBalance(StubServer.state(), "1001"), 0.001);
        assertEquals("100.00", StubServer.state().table("jyCurrencyWithdrawals").get(0).getString("withdrawMoneyLong"));
    }

    /** Drags the finger on the view from one height to another. */
    private static void drag(View v, int fromY, int toY) {
        // Sends down, move and up at x = 100, 20 ms and 50 ms after the start. The up lands at the
        // same height as the move.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void recordingsOnTheEarningsScreen() {
        // LiveFragment goes onto the platform fragment manager of the earnings screen. After
        // settle, loading is hidden and one recording is listed.
        MyEarningsActivity earnings = start(MyEarningsActivity.class);
        LiveFragment live = new LiveFragment();
        earnings.getFragmentManager().beginTransaction().add(android.R.id.content, live).commitNow();
        settle();
        assertEquals(View.GONE, live.getView().findViewById(R.id.loading_v).getVisibility());
        ListView list = live.getView().findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("钢琴入门第一课", text(row(list, 0), R.id.kecheng_name));
        // a pull up asks for the next page, which has no more recordings; a pull down empties the list and asks again
        View refresh = live.getView().findViewById(R.id.list_refresh);
        // Pulling up from 500 to 100 asks for the next page. It is empty, so the count stays 1.
        drag(refresh, 500, 100);
        settle();
        assertEquals(1, list.getCount());
        // Pulling down from 100 to 500 clears the list at once, before the reply. Settling refills
        // it with the one recording.
        drag(refresh, 100, 500);
        assertEquals(0, list.getCount());
        settle();
        assertEquals(1, list.getCount());
    }

    @Test
    public void myNoticeOrganisationAndTeacherPage() {
        // My notice shows pending n2. The organisation page lists two classes, and the teacher
        // page shows 20.00 of earnings.
        assertEquals("钢琴入门第二课", text(start(MyPostActivity.class), R.id.tv_post_title));
        JiGoJianJieActivity org = start(JiGoJianJieActivity.class);
        assertEquals("星光音乐学校", text(org, R.id.tv_jg_name));
        assertEquals(2, ((RecyclerView) org.findViewById(R.id.my_recycle_zhibo)).getAdapter().getItemCount());
        MyTeacherLiveActivity page = start(MyTeacherLiveActivity.class);
        assertEquals("王老师", text(page, R.id.user_name));
        assertEquals("20.00", text(page, R.id.tv_shouyi));
    }
}

/*
 * Tests the watcher's side of a live room. A student who has not bought a class gets a 300-second
 * free trial, and then a bottom sheet to pay. Paying with 金音币 records a purchase, charges the
 * balance and drops the trial on later visits. A plain chat text must not close the room, and a
 * class that has not started cannot be entered. Purchases are checked straight in the stub
 * server's livePurchases table.
 */
package com.brisavel.edu.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.im.activity.ChatRoomActivity;
import com.brisavel.edu.app.im.activity.ZhiBoListAcitivity;
import com.brisavel.edu.app.widget.CountDownView;
import com.brisavel.stub.server.LiveRoutes;
import com.brisavel.stub.server.StubServer;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class LiveRoomTest extends LiveScreens {

    /**
     * Only camera and microphone are granted here; these tests take no photos, so storage is not
     * needed.
     */
    @Before
    public void grantDevices() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * The room reads the notice id from the "mode" extra. EXTRA_MODE false makes it the watcher's
     * room, while the broadcaster's intent in the teacher tests carries true.
     */
    private static Intent roomIntent(String liveNoticeId) {
        return new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class)
                .putExtra("mode", liveNoticeId).putExtra("EXTRA_MODE", false);
    }

    /** Lets the 300 s of free watching pass, second by second. */
    private static void runOutTrial() {
        // Runs 301 one-second steps, one past the 300, so the tick due at the last second has run
        // before the test looks.
        for (int i = 0; i < 301; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * True when any livePurchases row matches both the student and the notice. An empty table
     * gives false.
     */
    private static boolean bought(String studentId, String liveNoticeId) {
        return StubServer.state().table("livePurchases").stream()
                .anyMatch(p -> p.getString("studentId").equals(studentId) && p.getString("liveNoticeId").equals(liveNoticeId));
    }

    /**
     * Student 1002 opens the first class of the second subject tab, notice n1, without having
     * bought it.
     */
    @Test
    public void trialRunsOutForStudentWhoHasNotBought() {
        signIn("13800000002", "secret66");
        ZhiBoListAcitivity list = start(ZhiBoListAcitivity.class);
        click(((RecyclerView) list.findViewById(R.id.rv_time)).findViewHolderForAdapterPosition(1).itemView);
        ListView lv = list.findViewById(R.id.lv_list);
        clickRow(lv, 0);
        ChatRoomActivity room = follow(list, ChatRoomActivity.class);

        // During the trial the countdown shows and no pay sheet is open yet.
        CountDownView countDown = room.findViewById(R.id.tv_downtime);
        assertEquals(View.VISIBLE, countDown.getVisibility());
        assertEquals("张老师", text(room, R.id.tv_zb_name));
        assertFalse(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);

        // When the trial ends the countdown hides, play is disabled and the bottom pay sheet
        // opens.
        runOutTrial();
        assertEquals(View.GONE, countDown.getVisibility());
        assertFalse(room.findViewById(R.id.iv_zb).isEnabled());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());

        // Paying with too little balance shows a toast and records no purchase. The sheet stays
        // open so the student can still pay.
        click(sheet.findViewById(R.id.btn_pay_jinyin));
        assertEquals("金音币余额不足，请充值", ShadowToast.getTextOfLatestToast());
        assertFalse(bought("1002", "n1"));
        assertTrue(sheet.isShowing());
    }

    @Test
    public void buyWithJinYinBiThenWatchWithoutTrial() {
        // User 1001 already follows the teacher of n3, and tapping the label unfollows.
        signIn("13800000001", "pass1234");
        ChatRoomActivity room = start(ChatRoomActivity.class, roomIntent("n3"));
        TextView follow = room.findViewById(R.id.tv_gz);
        assertEquals("已关注", follow.getText().toString());
        click(follow);
        assertEquals("未关注", follow.getText().toString());

        runOutTrial();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // This time the payment goes through: the sheet closes, the purchase is stored and the
        // balance drops to 90.
        click(sheet.findViewById(R.id.btn_pay_jinyin));
        assertFalse(sheet.isShowing());
        assertTrue(bought("1001", "n3"));
        assertEquals(90.0, LiveRoutes.jyBalance(StubServer.state(), "1001"), 0.001);
        View play = room.findViewById(R.id.iv_zb);
        assertTrue(play.isEnabled() && play.getVisibility() == View.VISIBLE);

        // A second visit to a class already bought starts without the trial countdown.
        ChatRoomActivity again = start(ChatRoomActivity.class, roomIntent("n3"));
        assertEquals(View.GONE, again.findViewById(R.id.tv_downtime).getVisibility());
    }

    @Test
    public void plainTextChatMessageInTheRoomIsNotTakenForACommand() {
        signIn("13800000001", "pass1234");
        ChatRoomActivity room = start(ChatRoomActivity.class, roomIntent("n3"));
        // another member (1002) says hello in the room's chat: a text, not one of the app's JSON commands
        NIMClient.getService(ChatRoomService.class).sendMessage(new ChatRoomMessage(room.getRoomInfo().getRoomId(), "1002", "老师好", null), false);
        settle();
        assertFalse(room.isFinishing());
    }

    @Test
    public void aClassThatHasNotStartedCannotBeEntered() {
        // Notice n2 has not started, so the room shows a toast and finishes without ever getting
        // room info.
        signIn("13800000002", "secret66");
        ChatRoomActivity room = start(ChatRoomActivity.class, roomIntent("n2"));
        assertEquals("直播未开始", ShadowToast.getTextOfLatestToast());
        assertTrue(room.isFinishing());
        assertNull(room.getRoomInfo());
    }
}

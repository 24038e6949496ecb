/*
 * Drives the gold-paper screens against StubServer tables. Two logins are used: 13800000001, whose
 * member courses play, and 13800000002, the student 1002, who is sent to membership or shown a pay
 * sheet. The tests cover the home sections, the category list and search, membership returns and a
 * double-tap to fullscreen. They also cover paid courses and their buy sheet. StubServer.state()
 * is both read and changed mid-test, for orders and a new member row, so the screens' follow-up
 * requests see the change.
 */
package com.brisavel.edu.app.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.jinjuan.JieShaoActivity;
import com.brisavel.edu.app.activity.jinjuan.JinJuanActivity;
import com.brisavel.edu.app.activity.jinjuan.JinJuanDetailActivity;
import com.brisavel.edu.app.activity.jinjuan.MoreJinjuanActivity;
import com.brisavel.edu.app.activity.jinjuan.SouSuoActivity;
import com.brisavel.edu.app.pay.fragment.PayVipActivity;
import com.brisavel.stub.server.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Gold-paper home, course lists and search, watching a course (members / paid). */
public class GoldPaperTest extends CourseScreens {

    /**
     * Each call starts a fresh detail screen, so a second call after a new login checks that
     * account's access from scratch.
     */
    private static JinJuanDetailActivity course(String id) {
        return start(JinJuanDetailActivity.class, new Intent().putExtra("id", id));
    }

    /**
     * Counts only the latest dialog, and only while it is still showing and holds a btn_pay. It
     * gives false when no dialog was shown, when another kind of dialog came last, or when the
     * sheet was dismissed.
     */
    private static boolean paySheetShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.btn_pay) != null;
    }

    @Test
    public void homeShowsItsSectionsAndOpensThem() {
        login("13800000001", "pass1234");
        JinJuanActivity home = start(JinJuanActivity.class);
        assertEquals("衡水金卷", text(home, R.id.jieshao_title));
        assertEquals("押题", text(home, R.id.tv_yati));
        assertEquals("考点", text(home, R.id.tv_kaodian));
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.recycle_yati)).getAdapter().getItemCount());
        assertEquals(4, ((ListView) home.findViewById(R.id.listView)).getCount());
        RecyclerView grid = home.findViewById(R.id.re_grid);
        assertEquals(3, grid.getAdapter().getItemCount());

        // Grid item 2 opens the introduction page, whose text travels in the "jieshao" extra. Item
        // 0 below opens the course list of category gt1.
        clickItem(grid, 2);
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(JieShaoActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("jieshao").contains("备考指南"));

        clickItem(grid, 0);
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(MoreJinjuanActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("gt1", list.getStringExtra("id"));
    }

    @Test
    public void categoryListAndSearchFindCourses() {
        login("13800000001", "pass1234");
        MoreJinjuanActivity more = start(MoreJinjuanActivity.class, new Intent().putExtra("id", "gt2"));
        GridView grid = more.findViewById(R.id.gridView);
        assertEquals(1, grid.getCount());
        // Choosing the fourth sort row still leaves one course, and tapping it starts a detail
        // screen for gc5.
        clickRow(more.findViewById(R.id.first_sort_list), 3);
        assertEquals(1, grid.getCount());
        clickRow(grid, 0);
        assertEquals("gc5", shadowOf(more).getNextStartedActivity().getStringExtra("id"));

        SouSuoActivity search = start(SouSuoActivity.class);
        EditText box = search.findViewById(R.id.et_sousuo);
        ListView results = search.findViewById(R.id.listView);
        box.setText("考点");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // The same results ListView is refilled on each search: 考点 matches two courses, and 钢琴
        // then matches none.
        assertEquals(2, results.getCount());
        box.setText("钢琴");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(0, results.getCount());
    }

    @Test
    public void membersWatchMemberCoursesNonMembersAreSentToMembership() {
        login("13800000001", "pass1234");
        // gc3 is a member course. For the member nothing else is started and the pause icon
        // iv_zanting stays hidden, which marks it as playing.
        JinJuanDetailActivity d = course("gc3");
        assertEquals("150人已学", text(d, R.id.tv_posen_number));
        assertEquals(1, ((ListView) d.findViewById(R.id.listView)).getCount());
        assertNull(shadowOf(d).getNextStartedActivity());
        assertEquals(View.GONE, d.findViewById(R.id.iv_zanting).getVisibility());

        login("13800000002", "secret66");
        d = course("gc3");
        // The non-member is sent to PayVipActivity for a result, with a toast, and the course
        // stays paused.
        assertEquals(PayVipActivity.class.getName(), shadowOf(d).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals("宝宝，还不是会员，请先充会员", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, d.findViewById(R.id.iv_zanting).getVisibility());
    }

    @Test
    public void comingBackFromTheMembershipScreenStaysOnTheCourseAndPlaysItOnceAMember() {
        login("13800000002", "secret66");
        JinJuanDetailActivity d = course("gc3");
        // Cancelling the first membership screen leaves the course open, and it does not start the
        // membership screen again by itself.
        shadowOf(d).receiveResult(shadowOf(d).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        settle();
        assertNull(shadowOf(d).getNextStartedActivity());
        click(d.findViewById(R.id.iv_zanting));
        Intent vip = shadowOf(d).getNextStartedActivity();
        // The membership row is added before the second return, so the check the course makes on
        // coming back finds student 1002 a member. The icon then hides, and nothing else is
        // started.
        StubServer.state().insert("vipMembers", new JSONObject().fluentPut("studentId", "1002").fluentPut("endDate", "2099-12-31"));
        shadowOf(d).receiveResult(vip, Activity.RESULT_CANCELED, null);
        settle();
        assertNull(shadowOf(d).getNextStartedActivity());
        assertEquals(View.GONE, d.findViewById(R.id.iv_zanting).getVisibility());
    }

    @Test
    public void doubleTapOnTheVideoSwitchesToFullscreen() {
        login("13800000001", "pass1234");
        JinJuanDetailActivity d = course("gc3");
        View video = d.findViewById(R.id.videoview);
        // Two taps 100 ms apart, each held 30 ms, are dispatched straight to the video view. Each
        // up event reuses its down time, which MotionEvent.obtain takes as the gesture start.
        long t = SystemClock.uptimeMillis();
        for (long at : new long[] {t, t + 100}) {
            video.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 10, 10, 0));
            video.dispatchTouchEvent(MotionEvent.obtain(at, at + 30, MotionEvent.ACTION_UP, 10, 10, 0));
        }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, d.getRequestedOrientation());
    }

    @Test
    public void paidCourseIsRefusedUntilBought() {
        login("13800000002", "secret66");
        // gc2 is a paid course. The non-member sees the pay sheet at once, priced 39.9, with the
        // bottom bar ll_bottom visible.
        JinJuanDetailActivity d = course("gc2");
        assertTrue(paySheetShown());
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals("39.9", text(dialog(), R.id.tv_pay_money));

        // Paying creates exactly one order for 1002, still UNPAID. Opening gc2 again after that
        // must still show the sheet.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay));
        List<JSONObject> orders = StubServer.state().table("goldCourseOrders");
        assertEquals(1, orders.size());
        assertEquals("1002", orders.get(0).getString("studentId"));
        assertEquals("UNPAID", orders.get(0).getString("state"));

        // Clears the dialog history so that paySheetShown can only see a sheet that the newly
        // opened course shows.
        ShadowDialog.reset();
        course("gc2");
        assertTrue(paySheetShown());
    }

    @Test
    public void theBuySheetShowsAndOrdersWhatWasTapped() {
        login("13800000002", "secret66");
        JinJuanDetailActivity d = course("gc2");
        ListView chapters = d.findViewById(R.id.listView);
        click(row(chapters, 0).findViewById(R.id.btn_pay));
        // A chapter's pay button opens the sheet for that chapter (函数零点, 19.9). btn_pay_all opens
        // it for the whole course (39.9), so title and price follow what was tapped.
        assertEquals("函数零点 19.9", text(dialog(), R.id.tv_title) + " " + text(dialog(), R.id.tv_pay_money));
        click(dialog().findViewById(R.id.iv_close));
        click(d.findViewById(R.id.btn_pay_all));
        assertEquals("数学压轴题押题 39.9", text(dialog(), R.id.tv_title) + " " + text(dialog(), R.id.tv_pay_money));
        click(dialog().findViewById(R.id.iv_close));
        // A row-0 sheet is opened and closed again before row 1 is tapped, so the sheet checked
        // next must come from the row-1 tap, for 导数极值.
        click(row(chapters, 0).findViewById(R.id.btn_pay));
        click(dialog().findViewById(R.id.iv_close));
        clickRow(chapters, 1);
        assertEquals("导数极值", text(dialog(), R.id.tv_title));
        click(dialog().findViewById(R.id.btn_pay));
        // The order records itemId gz3, the chapter on row 1, and the payment is then expected to
        // fail with a 支付失败 toast, which await waits for.
        assertEquals("gz3", StubServer.state().table("goldCourseOrders").get(0).getString("itemId"));
        assertTrue(await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
    }
}

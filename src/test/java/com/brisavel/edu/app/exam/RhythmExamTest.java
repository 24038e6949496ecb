/*
 * Runs rhythm papers end to end: opening a paper from the rhythm list or straight from
 * ExamActivity, starting a test record, replaying the demonstration, tapping answers and
 * finishing. The tests read the stored record and its per-question details to check state, scores
 * and pass type. They also check the finish dialog or, for a non-member, the share prompt shown
 * instead of the score.
 */
package com.brisavel.edu.app.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.main.ExamActivity;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.main.fragment.ScoresFragment;
import com.brisavel.edu.app.my.fragment.MyNewFragment;
import com.brisavel.edu.app.rhythm.fragment.JieZouFragment;
import com.brisavel.edu.app.test.ExamFragment;
import com.brisavel.edu.app.test.RhythmDetailFragment;
import com.brisavel.edu.app.test.dialog.ExamFinishDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Open a rhythm paper and start a test record; listen (three times at most), tap the beat, finish; the score withheld for a non-member. */
public class RhythmExamTest extends ExamScreens {

    /** Taps the beat button with these pauses (ms) between taps. */
    private static void tap(RhythmDetailFragment page, long... pauses) throws InterruptedException {
        // The first tap comes before any pause, so n pauses give n + 1 taps: tap(page, 400, 400)
        // taps at about 0, 400 and 800 ms, using real sleeps of the test thread.
        View button = view(page, R.id.start_btn);
        button.performClick();
        for (long p : pauses) {
            Thread.sleep(p);
            button.performClick();
        }
    }

    private static MainActivity openFirstRhythmPaper() {
        MainActivity main = assessmentTab();
        click(main.findViewById(R.id.jzg_img));
        // Row 0 of the rhythm list is the beginner paper, whose record the tests look up as j1.
        click(row(fragment(main, JieZouFragment.class), 0));
        return main;
    }

    @Test
    public void memberTapsBothRhythmsAndGetsTheFullScore() throws Exception {
        String id = loginAs("13800000001", "pass1234");
        MainActivity main = openFirstRhythmPaper();
        ExamFragment paper = fragment(main, ExamFragment.class);
        assertEquals("2道题", text(paper, R.id.qcount_tv));
        assertEquals(2, rows(paper));
        click(view(paper, R.id.start_btn));
        // The record is fetched once here and read again at the end, where it shows COMPLETED, so
        // it reflects later changes to the stored record.
        JSONObject record = record(id, "j1");
        assertEquals("IN_THE_ANSWER", record.getString("stateAnswer"));

        RhythmDetailFragment page = fragment(main, RhythmDetailFragment.class);
        assertEquals("第1题", text(page, R.id.order_tv));
        clips("rhythm1");
        // Four presses against a limit of three listens: the fourth raises the toast, and the
        // stored listen count stays at 3.
        for (int i = 0; i < 4; i++) {
            click(view(page, R.id.reset_iv));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals("每题只能听三遍", ShadowToast.getTextOfLatestToast());
        assertEquals(3, row("testListens", "recordId", record.getString("id")).getIntValue("count"));

        // Pressing next before any tap is refused with a toast, and the page stays on question 1.
        click(view(page, R.id.next_btn_tv));
        assertEquals("请先回答问题!", ShadowToast.getTextOfLatestToast());
        assertEquals("第1题", text(page, R.id.order_tv));
        tap(page, 400, 400);
        click(view(page, R.id.next_btn_tv));
        // Each of the two questions is worth 10 of the total 20, so the first answer stores 10
        // under question detail 201.
        assertEquals(10, detail(record, "201").getIntValue("score"));
        assertEquals("第2题", text(page, R.id.order_tv));
        assertEquals("完成测试", text(page, R.id.next_btn_tv));

        // The second rhythm is answered with pauses of 400 then 800 ms, after which the finish
        // dialog shows 20 and the record is PASS.
        tap(page, 400, 800);
        click(view(page, R.id.next_btn_tv));
        assertEquals("20", text(fragment(main, ExamFinishDialog.class), R.id.score_tv));
        assertEquals("COMPLETED", record.getString("stateAnswer"));
        assertEquals("PASS", record.getString("doPassType"));
    }

    @Test
    public void paperScreenStartButtonOpensTheFirstQuestion() {
        String id = loginAs("13800000001", "pass1234");
        // Starting ExamActivity directly, with the paper id, title and question count as extras,
        // skips the tabs and the paper list.
        ExamActivity paper = start(ExamActivity.class, new Intent(RuntimeEnvironment.getApplication(), ExamActivity.class)
                .putExtra("testPagerId", "j1").putExtra("title", "节奏模仿（初级）").putExtra("numberTestQuestions", 2));
        click(paper.findViewById(R.id.start_btn));
        assertEquals("IN_THE_ANSWER", record(id, "j1").getString("stateAnswer"));
        assertEquals("第1题", text(fragment(paper, RhythmDetailFragment.class), R.id.order_tv));
    }

    @Test
    public void oneQuestionPaperFinishedWithoutAnEarlierSubmitShowsTheScore() throws Exception {
        String id = loginAs("13800000001", "pass1234");
        MainActivity main = assessmentTab();
        click(main.findViewById(R.id.jzg_img));
        // Row 1 is the one-question paper j2, so the page's button already reads as the finish
        // button.
        click(row(fragment(main, JieZouFragment.class), 1));
        click(view(fragment(main, ExamFragment.class), R.id.start_btn));
        RhythmDetailFragment page = fragment(main, RhythmDetailFragment.class);
        assertEquals("完成测试", text(page, R.id.next_btn_tv));
        // Three pauses give four taps; finishing here completes the record and shows 10, with no
        // earlier submit.
        tap(page, 300, 300, 600);
        click(view(page, R.id.next_btn_tv));
        assertEquals("COMPLETED", record(id, "j2").getString("stateAnswer"));
        assertEquals("10", text(fragment(main, ExamFinishDialog.class), R.id.score_tv));
    }

    @Test
    public void nonMemberScoreIsWithheldUntilShared() throws Exception {
        String id = loginAs("13800000002", "secret66");
        MainActivity main = openFirstRhythmPaper();
        click(view(fragment(main, ExamFragment.class), R.id.start_btn));
        RhythmDetailFragment page = fragment(main, RhythmDetailFragment.class);
        tap(page, 400, 400);
        click(view(page, R.id.next_btn_tv));
        tap(page, 100);
        click(view(page, R.id.next_btn_tv));

        JSONObject record = record(id, "j1");
        // For a non-member the stored record is marked withheld, and a dialog asks the user to
        // share or become a member before the score is shown.
        assertTrue(record.getBooleanValue("withheld"));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(withText(ask.getWindow().getDecorView(), "分享给好友或充值会员后即可查看本次测评成绩"));
        click(withText(ask.getWindow().getDecorView(), "分享"));
        // After sharing, tab 4 and the scores entry lead to the scores list, which is expected to
        // hold two rows.
        clickTab(main, 4);
        click(view(fragment(main, MyNewFragment.class), R.id.ll_wode_chengji));
        assertEquals(2, rows(fragment(main, ScoresFragment.class)));
    }
}

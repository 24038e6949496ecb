/*
 * Runs the first pitch paper from the assessment tab as student 1001. startFirstAccuracyPaper taps
 * through YinZhunFragment and ExamFragment to AccuracyDetailFragment. In the first test, question
 * 101 is judged right, the sung question 102 is recorded, and the score total is read from
 * ExamFinishDialog. The second test makes a wrong judgement. Scores are checked in StubServer's
 * testRecordDetails through ExamScreens.record and detail, and each click idles 200 ms so the next
 * fragment exists before it is looked up.
 */
package com.brisavel.edu.app.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;

import com.alibaba.fastjson.JSONObject;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.accuracy.fragment.YinZhunFragment;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.test.AccuracyDetailFragment;
import com.brisavel.edu.app.test.ExamFragment;
import com.brisavel.edu.app.test.dialog.ExamFinishDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A pitch paper: judge two clips, then sing and record; a wrong judgement scores nothing, a right one full marks. */
public class AccuracyExamTest extends ExamScreens {

    private static AccuracyDetailFragment startFirstAccuracyPaper(MainActivity main) {
        click(main.findViewById(R.id.yzg_img));
        click(row(fragment(main, YinZhunFragment.class), 0));
        click(view(fragment(main, ExamFragment.class), R.id.start_btn));
        return fragment(main, AccuracyDetailFragment.class);
    }

    @Test
    public void memberJudgesAndSingsAndGetsTheTotal() throws Exception {
        String id = loginAs("13800000001", "pass1234");
        MainActivity main = assessmentTab();
        AccuracyDetailFragment page = startFirstAccuracyPaper(main);
        assertEquals("不同", text(page, R.id.not_same_tv));
        // 不同 is the right answer to question 101, which scores 10 in the newest y1 record.
        click(view(page, R.id.not_same_tv));
        click(view(page, R.id.next_btn_tv));
        // The record is read once, but detail scans testRecordDetails on each call, so the detail
        // for 102, written later, is still found through it.
        JSONObject record = record(id, "y1");
        assertEquals(10, detail(record, "101").getIntValue("score"));

        assertEquals("第2题", text(page, R.id.order_tv));
        // Recording needs the audio and storage permissions granted before voice_btn is tapped, or
        // the recording dialog would not be the latest dialog checked next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(view(page, R.id.voice_btn));
        Dialog recording = ShadowDialog.getLatestDialog();
        assertTrue(recording.isShowing());
        // Waits in wall-clock time, not looper time, before the recording is finished.
        Thread.sleep(300);
        click(recording.findViewById(R.id.record_finish_tv));
        click(view(page, R.id.next_btn_tv));

        assertEquals(10, detail(record, "102").getIntValue("score"));
        // The total is 20, 10 for each of the two questions, and a total of 20 brings the pass
        // message.
        assertEquals("20", text(fragment(main, ExamFinishDialog.class), R.id.score_tv));
        assertEquals("恭喜你通过了本次测评！", text(fragment(main, ExamFinishDialog.class), R.id.tv_share_tip));
    }

    @Test
    public void wrongJudgementScoresNothing() {
        String id = loginAs("13800000001", "pass1234");
        MainActivity main = assessmentTab();
        AccuracyDetailFragment page = startFirstAccuracyPaper(main);
        // 同 is the wrong judgement: question 101 scores 0, yet the paper still moves on to
        // question 2.
        click(view(page, R.id.same_tv));
        click(view(page, R.id.next_btn_tv));
        assertEquals(0, detail(record(id, "y1"), "101").getIntValue("score"));
        assertEquals("第2题", text(page, R.id.order_tv));
    }
}

/*
 * Checks the member's own results: the scores list and the result page it opens, the evaluation
 * report activity and its save-as-image button, and the two-tab ranking board together with the
 * defence board. Two tests start a pull-to-refresh on a TwinklingRefreshLayout and switch tabs
 * while it runs. They expect both tab lists filled and the progress header hidden, so a refresh
 * begun in one tab ends where it started.
 */
package com.brisavel.edu.app.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.MyNewCePingBaoGaoActivity;
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.main.fragment.National_Defence_Fragment;
import com.brisavel.edu.app.main.fragment.OrdersFragment;
import com.brisavel.edu.app.main.fragment.ScoresFragment;
import com.brisavel.edu.app.my.fragment.MyNewFragment;
import com.brisavel.edu.app.test.ExamResultFragment;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** My scores and a result, the evaluation report saved as an image, the ranking. */
public class ScoresReportTest extends ExamScreens {

    /**
     * Tab 4 is the one whose page holds MyNewFragment, which every caller looks up next.
     */
    private static MainActivity mineTab() {
        MainActivity main = startMain();
        clickTab(main, 4);
        idle();
        return main;
    }

    @Test
    public void scoreListOpensTheResultOfATest() {
        loginAs("13800000001", "pass1234");
        MainActivity main = mineTab();
        click(view(fragment(main, MyNewFragment.class), R.id.ll_wode_chengji));
        ScoresFragment scores = fragment(main, ScoresFragment.class);
        // The member has one test on record, scored 20, and its result page below shows a pass and
        // two question rows.
        assertEquals(1, rows(scores));
        assertEquals("20", text(row(scores, 0), R.id.fen_tv));

        click(row(scores, 0));
        ExamResultFragment result = fragment(main, ExamResultFragment.class);
        assertEquals("20", text(result, R.id.zong_fen_tv));
        assertEquals("及格", text(result, R.id.testState_tv));
        assertEquals(2, rows(result));
        assertEquals("不同", text(row(result, 0), R.id.xiangtong_tv));
    }

    /**
     * Native graphics mode lets the report be drawn into a real bitmap, so the saved .jpg has
     * content and the non-zero length check can pass.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void reportShowsMyTestsAndSavesAsImage() {
        loginAs("13800000001", "pass1234");
        MainActivity main = mineTab();
        click(view(fragment(main, MyNewFragment.class), R.id.re_ceshi));
        MyNewCePingBaoGaoActivity report = follow(main, MyNewCePingBaoGaoActivity.class);
        idle();
        assertEquals("小明", text(report, R.id.tv_name));
        assertEquals("1", text(report, R.id.tv_ceping_zhang));
        assertEquals("20", text(report, R.id.tv_yinzhun_fen));

        click(report.findViewById(R.id.iv_set));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Only files ending in .jpg in the app's files directory count, and exactly one must exist
        // after one save.
        File[] saved = report.getFilesDir().listFiles((d, n) -> n.endsWith(".jpg"));
        assertTrue(saved.length == 1 && saved[0].length() > 0);

        // The report's paper entry opens the result page inside the report activity itself, not in
        // MainActivity.
        click(report.findViewById(R.id.ll_shijuan));
        ExamResultFragment result = fragment(report, ExamResultFragment.class);
        assertEquals("音准感知（初级）", text(result, R.id.title_tv));
        assertEquals(2, rows(result));
    }

    /** Logs in and opens the ranking board from the assessment tab. */
    private static OrdersFragment ranking() {
        loginAs("13800000001", "pass1234");
        MainActivity main = assessmentTab();
        click(main.findViewById(R.id.img_article_share));
        return fragment(main, OrdersFragment.class);
    }

    @Test
    public void rankingListsStudentsByScoreAndTheDefenceBoardsByRegion() {
        OrdersFragment orders = ranking();
        ListView paiming = view(orders, R.id.listView);
        // Three students are ranked, and the second row shows a score of 20.
        assertEquals(3, paiming.getAdapter().getCount());
        assertEquals("小明", text(row(paiming, 0), R.id.username_tv));
        assertEquals("20", text(row(paiming, 1), R.id.fen_tv));
        assertEquals("小红", text(row(paiming, 2), R.id.username_tv));

        // rl_daba switches to the second tab, whose rows live in listView2, while the first tab
        // keeps listView.
        click(view(orders, R.id.rl_daba));
        ListView daba = view(orders, R.id.listView2);
        assertEquals(2, daba.getAdapter().getCount());
        assertEquals("赵子龙", text(row(daba, 0), R.id.username_tv));
        assertEquals("92", text(row(daba, 0), R.id.fen_tv));
    }

    @Test
    public void defenceBoardRefreshEndsInItsOwnTabWhenTheTabChanges() {
        loginAs("13800000001", "pass1234");
        MainActivity main = startMain();
        // The defence board is not opened from a tab here; it is added directly through FrgManager
        // under its own tag.
        new FrgManager(main).add(new National_Defence_Fragment(), National_Defence_Fragment.TAG);
        idle();
        National_Defence_Fragment defence = fragment(main, National_Defence_Fragment.class);
        TwinklingRefreshLayout daba = view(defence, R.id.list_refresh);
        daba.startRefresh();
        // Switching tabs mid-refresh must still leave each tab's list filled with its own first
        // row.
        click(view(defence, R.id.rl_moxingzhizuo));
        assertEquals("周舟", text(row((ListView) view(defence, R.id.listView2), 0), R.id.username_tv));
        assertEquals("赵子龙", text(row((ListView) view(defence, R.id.listView), 0), R.id.username_tv));
        // The first ProgressLayout under the refresh layout is its header, and GONE means the
        // refresh begun before the tab change has ended.
        assertEquals(View.GONE, find(daba, ProgressLayout.class, p -> true).getVisibility());
    }

    @Test
    public void rankingRefreshEndsInItsOwnTabWhenTheTabChanges() {
        OrdersFragment orders = ranking();
        TwinklingRefreshLayout paiming = view(orders, R.id.list_refresh);
        paiming.startRefresh();
        click(view(orders, R.id.rl_daba));
        assertEquals("赵子龙", text(row((ListView) view(orders, R.id.listView2), 0), R.id.username_tv));
        // The first tab still holds its three rows after the switch.
        assertEquals(3, ((ListView) view(orders, R.id.listView)).getAdapter().getCount());
        assertEquals(View.GONE, find(paiming, ProgressLayout.class, p -> true).getVisibility());
    }
}

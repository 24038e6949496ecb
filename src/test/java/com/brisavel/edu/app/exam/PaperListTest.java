/*
 * Drives the assessment tab through its entry images into the paper lists. It checks which pager
 * page each entry selects, the rows and labels each list shows, and what a row click opens. The
 * first test, for a member account, also leaves the pager and reopens it. The second, for a
 * non-member, separates a paid paper, which starts the payment screen, from a free one, which
 * opens the paper in place.
 */
package com.brisavel.edu.app.exam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.accuracy.fragment.YinZhunFragment;
import com.brisavel.edu.app.activity.PayBeforTwoActivity;
import com.brisavel.edu.app.comprehensive.fragment.ZongHeFragment;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.my.fragment.CePingDetailFragment;
import com.brisavel.edu.app.rhythm.fragment.JieZouFragment;
import com.brisavel.edu.app.test.ExamFragment;

import org.junit.Test;

/** The assessment area and its paper lists; a paper that isn't free is behind the paywall for a non-member. */
public class PaperListTest extends ExamScreens {

    @Test
    public void assessmentTabOpensThePaperListsOfEachKind() {
        loginAs("13800000001", "pass1234");
        MainActivity main = assessmentTab();
        click(main.findViewById(R.id.jzg_img));
        // The rhythm entry selects pager page 1, while the combined entry further down selects
        // page 2.
        assertEquals(1, ((ViewPager) view(fragment(main, CePingDetailFragment.class), R.id.ceping_viewpager)).getCurrentItem());
        assertEquals("节奏测评", text(fragment(main, CePingDetailFragment.class), R.id.title_tv));

        JieZouFragment rhythm = fragment(main, JieZouFragment.class);
        assertEquals(2, rows(rhythm));
        assertEquals("节奏模仿（初级）", text(row(rhythm, 0), R.id.title_tv));
        // The tip line for this paper reads two questions, a total of 20 and a pass mark of 12.
        assertEquals("共2题，总分: 20，及格分: 12", text(row(rhythm, 0), R.id.tip_tv));
        assertEquals("听示范节奏，在按钮上敲出相同的节奏", text(rhythm, R.id.top_tip_tv));
        assertEquals("已测试", text(row(fragment(main, YinZhunFragment.class), 0), R.id.state_tv));
        assertEquals(2, rows(fragment(main, ZongHeFragment.class)));

        // back, then another entry of the same tab: its pager shows the list with its rows again
        click(view(fragment(main, CePingDetailFragment.class), R.id.back_iv));
        click(main.findViewById(R.id.zhg_img));
        ViewPager pager = view(fragment(main, CePingDetailFragment.class), R.id.ceping_viewpager);
        assertEquals(2, pager.getCurrentItem());
        ZongHeFragment papers = fragment(main, ZongHeFragment.class);
        // After going back and reopening, the combined list's view must sit directly in the pager
        // again, not only exist as a fragment.
        assertEquals(pager, papers.requireView().getParent());
        assertEquals(2, rows(papers));

        // Row 1 of the rhythm list is the advanced paper, and its title appears in the
        // ExamFragment header.
        click(row(fragment(main, JieZouFragment.class), 1));
        assertEquals("节奏模仿（进阶）", text(fragment(main, ExamFragment.class), R.id.headerTitle_tv));
    }

    @Test
    public void nonMemberMeetsThePaywallOnlyForPapersThatAreNotFree() {
        loginAs("13800000002", "secret66");
        MainActivity main = assessmentTab();
        click(main.findViewById(R.id.yzg_img));
        YinZhunFragment accuracy = fragment(main, YinZhunFragment.class);
        click(row(accuracy, 1));
        // getNextStartedActivity removes the intent it returns, so the null check after the free
        // row sees only starts made by that click.
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(PayBeforTwoActivity.class.getName(), pay.getComponent().getClassName());

        click(row(accuracy, 0));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertEquals("音准感知（初级）", text(fragment(main, ExamFragment.class), R.id.headerTitle_tv));
    }
}

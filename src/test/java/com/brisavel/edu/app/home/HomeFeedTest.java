/*
 * Exercises the home feed as a guest: it counts what each section of the home fragment shows, then
 * follows banners, menu entries, modules, articles, organisation services, the flash-sale item and
 * search to the screens they start. Free content opens a detail activity whose web view text is
 * checked. Member-only modules and menu entries instead add a dialog fragment tagged Dialogvip,
 * and a member-only article opens with its VIP label shown and its body text absent. A second home
 * layout is chosen by the yeartype preference.
 */
package com.brisavel.edu.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.SearchFragment;
import com.brisavel.edu.app.main.ArticleDetailActivity;
import com.brisavel.edu.app.main.BannerDetailActivity;
import com.brisavel.edu.app.main.EyxzContentActivity;
import com.brisavel.edu.app.main.GridDetailActivity;
import com.brisavel.edu.app.main.HomeMoudleActivity;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.main.fragment.Home_More_Information_Fragment;
import com.brisavel.edu.app.main.fragment.Modify_Home_Fragment;
import com.brisavel.edu.app.main.fragment.YearHome_Fragment;
import com.brisavel.edu.app.spike.SpikeDetailActivity;
import com.brisavel.edu.app.util.SharedPreferencesUtil;
import com.zhouwei.mzbanner.MZBannerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home feed and the pages it opens, for a guest (no membership). */
public class HomeFeedTest extends HomeScreens {

    /**
     * Most tests look things up in the view of the Modify_Home_Fragment home, which startMain
     * shows while yeartype is unset.
     */
    private static View home(MainActivity main) {
        return fragment(main, Modify_Home_Fragment.class).getView();
    }

    /**
     * Throws if the id is not a RecyclerView or it has no adapter; the count is the adapter's, not
     * the number of laid-out rows.
     */
    private static int count(View home, int id) {
        return ((RecyclerView) home.findViewById(id)).getAdapter().getItemCount();
    }

    /**
     * Scans every dialog shown so far, not only the latest, and returns the first one still
     * showing that holds the given view, or null.
     */
    private static Dialog dialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) return d;
        return null;
    }

    private static void clickArticle(View home, int position) {
        ListView lv = home.findViewById(R.id.lv_home_information);
        // The click goes to the image inside the row rather than to the row itself.
        click(row(lv, position).findViewById(R.id.img_home_item));
    }

    @Test
    public void feedShowsBannersMenuModulesGoodsCoursesAndNews() {
        View home = home(startMain());
        // The banner's pager is its first child, and six pages are expected.
        assertEquals(6, ((ViewPager) ((MZBannerView) home.findViewById(R.id.banner_normal)).getChildAt(0)).getAdapter().getCount());
        assertEquals(8, count(home, R.id.home_recycle_grid));
        assertEquals(3, count(home, R.id.rv_jinyin));
        assertEquals(1, count(home, R.id.home_xsms_recyclerview));
        assertEquals(2, count(home, R.id.home_shop_recyclerview));
        assertEquals(2, count(home, R.id.home_tjkc_recyclerview));
        assertEquals(3, ((ListView) home.findViewById(R.id.lv_home_information)).getAdapter().getCount());
        assertNotNull("a guest is offered a membership", dialogWith(R.id.btn_chongzhi));
        clickItem(home.findViewById(R.id.home_xsms_recyclerview), 0);
        Intent sale = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SpikeDetailActivity.class.getName(), sale.getComponent().getClassName());
        assertEquals("k1", sale.getStringExtra("goodsSeckillId"));
        assertEquals("pay", sale.getStringExtra("type"));
    }

    @Test
    public void bothHomesListTheOrganisationServices() {
        View home = home(startMain());
        assertEquals(2, count(home, R.id.home_recycle_yx));
        // Setting yeartype before a second startMain switches the home to YearHome_Fragment, which
        // lists the same two services.
        SharedPreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "yeartype", true);
        View yearHome = fragment(startMain(), YearHome_Fragment.class).getView();
        assertEquals(2, count(yearHome, R.id.home_recycle_yx));
        clickItem(yearHome.findViewById(R.id.home_recycle_yx), 0);
        Intent serve = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EyxzContentActivity.class.getName(), serve.getComponent().getClassName());
        // The service is passed to EyxzContentActivity under the extra bean, here as the string
        // s1.
        assertEquals("s1", serve.getStringExtra("bean"));
    }

    @Test
    public void bannerOpensItsDetailOrTheAssessmentTab() {
        MainActivity main = startMain();
        clickBanner(home(main), 1);
        assertTrue(webText(follow(main, BannerDetailActivity.class)).contains("七月开营"));
        // Banner 0 instead moves the main pager to tab 2, the assessment tab.
        clickBanner(home(main), 0);
        assertEquals(2, currentTab(main));
    }

    @Test
    public void articleOpensAndMemberOnlyArticleAsksForMembership() {
        MainActivity main = startMain();
        clickArticle(home(main), 0);
        ArticleDetailActivity free = follow(main, ArticleDetailActivity.class);
        assertTrue(webText(free).contains("每天十分钟"));
        assertEquals(View.GONE, free.findViewById(R.id.tv_vip).getVisibility());
        click(free.findViewById(R.id.img_article_share));
        // The share starts a chooser, and the wrapped intent's text is a link ending in the
        // article share page with id a1.
        Intent share = shadowOf(free).getNextStartedActivity();
        assertNotNull("the share button starts a share", share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).endsWith("/share/articles.html?id=a1"));
        clickArticle(home(main), 1);
        ArticleDetailActivity paid = follow(main, ArticleDetailActivity.class);
        assertEquals(View.VISIBLE, paid.findViewById(R.id.tv_vip).getVisibility());
        // For a guest the member-only article shows its VIP label, and its web view lacks the
        // checked phrase.
        assertFalse(webText(paid).contains("四分音符"));
    }

    @Test
    public void moduleOpensAndMemberModuleShowsVipDialog() {
        MainActivity main = startMain();
        clickItem(home(main).findViewById(R.id.rv_jinyin), 0);
        HomeMoudleActivity module = follow(main, HomeMoudleActivity.class);
        assertEquals("音乐启蒙", text(module, R.id.title_tv));
        assertTrue(webText(module).contains("三到六岁"));
        clickItem(home(main).findViewById(R.id.rv_jinyin), 1);
        // Module 1 is member-only: no activity is checked, only that the Dialogvip fragment was
        // added.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("Dialogvip"));
    }

    @Test
    public void menuEntryOpensAndMemberEntryShowsVipDialog() {
        MainActivity main = startMain();
        clickItem(home(main).findViewById(R.id.home_recycle_grid), 0);
        assertTrue(webText(follow(main, GridDetailActivity.class)).contains("音符"));
        clickItem(home(main).findViewById(R.id.home_recycle_grid), 1);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("Dialogvip"));
    }

    @Test
    public void searchListsMatchingNewsAndMoreNewsListsAll() {
        MainActivity main = startMain();
        click(home(main).findViewById(R.id.tv_home_more_information));
        assertEquals(3, ((ListView) fragment(main, Home_More_Information_Fragment.class).getView().findViewById(R.id.lv_information)).getAdapter().getCount());
        click(home(main).findViewById(R.id.tv_home_seach));
        // The search page's view is kept and reused for the second search below.
        View search = fragment(main, SearchFragment.class).getView();
        ((EditText) search.findViewById(R.id.edt_home_search)).setText("节奏");
        click(search.findViewById(R.id.search_rightbtn));
        View result = fragment(main, Home_More_Information_Fragment.class).getView();
        ListView lv = result.findViewById(R.id.lv_information);
        // Only one of the three articles matches the query, and opening it shows that article's
        // text.
        assertEquals(1, lv.getAdapter().getCount());
        row(lv, 0).performClick();
        assertTrue(webText(follow(main, ArticleDetailActivity.class)).contains("开通会员"));

        ((EditText) search.findViewById(R.id.edt_home_search)).setText("没有这个词");
        click(search.findViewById(R.id.search_rightbtn));
        View none = fragment(main, Home_More_Information_Fragment.class).getView();
        // With no match, the results fragment shows its empty label.
        assertEquals(View.VISIBLE, none.findViewById(R.id.empty_tv).getVisibility());
    }
}

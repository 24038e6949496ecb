/*
 * Walks the five-tab bar of MainActivity: a shared product link through WelcomeActivity, what each
 * tab shows, which tab actions make a guest log in, and a member module opened after login. Tab
 * switches are checked through the main pager's current item and the selected state of the bar's
 * children.
 */
package com.brisavel.edu.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.fragment.YSCePingFragment;
import com.brisavel.edu.app.fragment.YSYueQiFragment;
import com.brisavel.edu.app.login.WelcomeActivity;
import com.brisavel.edu.app.main.HomeMoudleActivity;
import com.brisavel.edu.app.main.HomeMoudleFragment;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.spike.SpikeDetailActivity;
import com.brisavel.edu.app.util.SharedPreferencesUtil;
import com.lib.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The five tabs of MainActivity. */
public class MainTabsTest extends HomeScreens {

    /**
     * True only for a dialog that is the latest shown, still showing and holding the login button.
     */
    private static boolean loginDialogShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.btn_login) != null;
    }

    @Test
    public void sharedProductLinkOpensTheProductOnce() {
        // Both flags are set before launch, so WelcomeActivity forwards to MainActivity, which the
        // follow call expects.
        SharedPreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "first", true);
        SharedPreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "xieyi", true);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.brisavel.example/share?goodsId=g1&goodsItemId=g1-1&goodsSeckillId=k1"));
        MainActivity main = follow(start(WelcomeActivity.class, link), MainActivity.class);
        // The link's query maps to extras: goodsId g1 becomes goodId, goodsSeckillId k1 keeps its
        // name, and type is pay.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(SpikeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("g1", detail.getStringExtra("goodId"));
        assertEquals("k1", detail.getStringExtra("goodsSeckillId"));
        assertEquals("pay", detail.getStringExtra("type"));
        // The default ? tells a stored empty string apart from no value, so this checks that the
        // stored id is emptied once the product opens.
        assertEquals("", PreferencesUtils.getString(main, "goodId", "?"));
    }

    @Test
    public void everyTabShowsItsContent() {
        MainActivity main = startMain();
        ViewGroup bar = main.findViewById(R.id.mainTabBarView);
        assertEquals(5, bar.getChildCount());
        // Tab 0 is selected at start, and each click then moves both the pager and the bar's
        // selection.
        assertTrue(bar.getChildAt(0).isSelected());

        clickTab(main, 1);
        assertEquals(1, currentTab(main));
        assertTrue(bar.getChildAt(1).isSelected());
        assertNotNull(fragment(main, YSYueQiFragment.class).getView().findViewById(R.id.rl_jita));

        clickTab(main, 2);
        assertEquals("艺术素质测评", text(fragment(main, YSCePingFragment.class).getView(), R.id.title_tv));

        clickTab(main, 3);
        assertEquals(3, ((RecyclerView) fragment(main, HomeMoudleFragment.class).getView().findViewById(R.id.rv_moudle)).getAdapter().getItemCount());
    }

    @Test
    public void guestsMustLogInForMineAndTheInstrumentCourses() {
        MainActivity main = startMain();
        clickTab(main, 4);
        // A guest pressing tab 4 gets the login dialog, and the pager stays on tab 0.
        assertTrue(loginDialogShown());
        assertEquals(0, currentTab(main));

        clickTab(main, 1);
        click(fragment(main, YSYueQiFragment.class).getView().findViewById(R.id.rl_jita));
        assertTrue(loginDialogShown());
        // The guitar course entry also asks for login and starts no activity.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void membersOpenMemberModules() {
        // login is called before startMain, so the session already exists when the tabs are built.
        login("13800000001", "pass1234");
        MainActivity main = startMain();
        clickTab(main, 3);
        clickItem(fragment(main, HomeMoudleFragment.class).getView().findViewById(R.id.rv_moudle), 1);
        assertTrue(webText(follow(main, HomeMoudleActivity.class)).contains("一对一点评"));
    }
}

package com.brisavel.edu.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.newActivity.HYLoginActivity;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.my.fragment.MyNewFragment;
import com.brisavel.edu.app.my.fragment.SettingFragment;
import com.brisavel.edu.app.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** S8: log out from the settings of the Mine tab. */
public class LogoutTest extends AccountScreens {

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void logOutClearsTheUserAndReturnsToLogIn() {
        login("13800000001", "pass1234");
        SharedPreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "first", true);
        SharedPreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "xieyi", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ((ViewGroup) main.findViewById(R.id.mainTabBarView)).getChildAt(4).performClick();
        settle();
        fragment(main, MyNewFragment.class).getView().findViewById(R.id.iv_set).performClick();
        settle();
        fragment(main, SettingFragment.class).getView().findViewById(R.id.logout_tv).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        settle();

        assertNull(userId());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HYLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}

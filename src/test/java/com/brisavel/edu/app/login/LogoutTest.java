/*
 * Logs in a seeded user, then walks Main, Mine tab, settings icon, log-out, and confirms with the
 * dialog's button. It checks that the stored user id is gone and that the next started activity is
 * the log-in screen.
 */
package com.brisavel.edu.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.newActivity.HYLoginActivity;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.my.fragment.MyNewFragment;
import com.brisavel.edu.app.my.fragment.SettingFragment;

import org.junit.Test;

/** Log out from the settings of the Mine tab. */
public class LogoutTest extends AccountScreens {

    @Test
    public void logOutClearsTheUserAndReturnsToLogIn() {
        login("13800000001", "pass1234");
        MainActivity main = startMain();
        clickTab(main, 4);
        click(fragment(main, MyNewFragment.class).getView().findViewById(R.id.iv_set));
        fragment(main, SettingFragment.class).getView().findViewById(R.id.logout_tv).performClick();
        click(withText(dialog(), "确定"));

        assertNull(userId());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HYLoginActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK makes the log-in screen replace the whole task, so back cannot
        // lead to the signed-in screens.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}

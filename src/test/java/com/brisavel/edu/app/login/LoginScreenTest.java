/*
 * Exercises the full-screen phone-and-password log-in through loginForm and submit. A right
 * password stores user 1001 and the student's class, starts MainActivity with source "login" and
 * finishes the screen. A wrong password shows the server's message, starts nothing and stays open.
 * An empty account, a short password and an unticked agreement are each refused with their own
 * toast, and none of them stores a user.
 */
package com.brisavel.edu.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.newActivity.HYLoginActivity;
import com.brisavel.edu.app.main.MainActivity;
import com.lib.utils.PreferencesUtils;

import org.junit.Test;

/** Log in with phone and password on the full-screen log-in. */
public class LoginScreenTest extends AccountScreens {

    @Test
    public void rightPasswordStoresTheUserAndOpensMain() {
        HYLoginActivity a = start(HYLoginActivity.class);
        loginForm(a, "13800000001", "pass1234");
        assertEquals("1001", userId());
        assertEquals("三年级二班", PreferencesUtils.getString(a, "student_class_key"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("login", next.getStringExtra("source"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStoresNoUser() {
        HYLoginActivity a = start(HYLoginActivity.class);
        // Only one added character separates this from the right password, so the form's own
        // checks pass and the server's answer is what is tested.
        loginForm(a, "13800000001", "pass12345");
        assertEquals("密码错误", toast());
        assertNull(userId());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    @Test
    public void theFormsOwnChecksComeBeforeTheServer() {
        HYLoginActivity a = start(HYLoginActivity.class);
        loginForm(a, "", "pass1234");
        assertEquals("请输入你的账号必须大于6位", toast());
        loginForm(a, "13800000001", "123");
        assertEquals("请输入大于等于6位的密码", toast());
        // Same phone and password as the success test, sent with false as submit's second argument
        // instead of through loginForm; the agreement toast comes instead of a session.
        submit(a.getWindow().getDecorView(), false, R.id.btn_login, R.id.et_user_name, "13800000001", R.id.et_user_psw, "pass1234");
        assertEquals("请先同意协议后登录", toast());
        assertNull(userId());
    }
}

/*
 * Goes from the log-in screen's register link to the registration screen, asks for an SMS code for
 * a fresh phone, then registers with the code the stub server recorded for that phone. A right
 * code creates a users row holding the class, starts MainActivity and finishes, and the new
 * password then logs in as that row's id. A wrong code is refused, creates no row and leaves the
 * screen open.
 */
package com.brisavel.edu.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.newActivity.HYLoginActivity;
import com.brisavel.edu.app.activity.newActivity.HYRegistActivity;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.stub.server.StubServer;

import org.junit.Test;

/** Register a new phone with the SMS code, from the log-in screen's "register" link. */
public class RegisterTest extends AccountScreens {
    /**
     * Not a seeded user: aWrongCodeIsRefused expects no users row for it unless registration
     * succeeds.
     */
    private static final String PHONE = "13900000009";

    /**
     * Shared start of both tests; the send-code toast is checked here so each test registers
     * against a code the stub has recorded.
     */
    private static HYRegistActivity openRegisterAndSendCode() {
        HYLoginActivity login = start(HYLoginActivity.class);
        login.findViewById(R.id.tv_regist).performClick();
        HYRegistActivity r = follow(login, HYRegistActivity.class);
        submit(r.getWindow().getDecorView(), true, R.id.getCode_btn, R.id.account_et, PHONE);
        assertEquals("发送验证码成功！", toast());
        return r;
    }

    private static void register(HYRegistActivity r, String code) {
        submit(r.getWindow().getDecorView(), true, R.id.regist_btn, R.id.password_et, "newpass1", R.id.password_et_two, "newpass1",
                R.id.code_et, code, R.id.xuexiao_et, "实验小学", R.id.banji_et, "一年级一班");
    }

    @Test
    public void newPhoneRegistersWithItsCodeThenLogsIn() {
        HYRegistActivity r = openRegisterAndSendCode();
        register(r, StubServer.lastSmsCode(PHONE));
        assertEquals("一年级一班", StubServer.state().find("users", "phone", PHONE).getString("studentClass"));
        assertEquals(MainActivity.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
        assertTrue(r.isFinishing());
        assertEquals(StubServer.state().find("users", "phone", PHONE).getString("id"), login(PHONE, "newpass1"));
    }

    @Test
    public void aWrongCodeIsRefused() {
        HYRegistActivity r = openRegisterAndSendCode();
        // Picks a code sure to differ from the recorded one: 000001 if the recorded code is
        // 000000, otherwise 000000.
        register(r, StubServer.lastSmsCode(PHONE).equals("000000") ? "000001" : "000000");
        assertEquals("验证码错误", toast());
        assertNull(StubServer.state().find("users", "phone", PHONE));
        assertFalse(r.isFinishing());
    }
}

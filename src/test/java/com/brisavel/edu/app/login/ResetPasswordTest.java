/*
 * Resets the password of seeded user 13800000002 (id 1002) from the forgot-password link. The
 * screen checks the SMS code when focus leaves the code field, and the submit button changes the
 * password only after that check has passed. The success test then shows the old password refused
 * and the new one logging in as 1002. The failure test shows a wrong code blocking the change,
 * with the stored password still secret66 and no user stored.
 */
package com.brisavel.edu.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.newActivity.ForgetPasswordActivity;
import com.brisavel.edu.app.activity.newActivity.HYLoginActivity;
import com.brisavel.stub.server.StubServer;

import org.junit.Test;

/** Reset a forgotten password from the log-in screen's "forgot password" link. */
public class ResetPasswordTest extends AccountScreens {
    private static final String PHONE = "13800000002";

    private static ForgetPasswordActivity openAndSendCode() {
        HYLoginActivity login = start(HYLoginActivity.class);
        login.findViewById(R.id.tv_forwordPassword).performClick();
        ForgetPasswordActivity f = follow(login, ForgetPasswordActivity.class);
        submit(f.getWindow().getDecorView(), true, R.id.getCode_btn, R.id.account_et, PHONE);
        assertEquals("发送验证码成功！", toast());
        return f;
    }

    /** Types the code and leaves the field, which makes the screen check it. */
    private static void enterCode(ForgetPasswordActivity f, String code) {
        // The order matters: the code is typed while its field has focus, then focus moves to the
        // password field to start the check, and settle() runs so the check's toast is there when
        // the caller reads it.
        EditText codeField = f.findViewById(R.id.code_et);
        codeField.requestFocus();
        codeField.setText(code);
        f.findViewById(R.id.password_et).requestFocus();
        settle();
    }

    private static void setPassword(ForgetPasswordActivity f, String password) {
        submit(f.getWindow().getDecorView(), true, R.id.regist_btn, R.id.password_et, password, R.id.password_et_two, password);
    }

    @Test
    public void resetPasswordReplacesTheOldOne() {
        ForgetPasswordActivity f = openAndSendCode();
        enterCode(f, StubServer.lastSmsCode(PHONE));
        assertEquals("验证成功", toast());
        setPassword(f, "fresh789");
        assertEquals("密码修改成功", toast());
        assertTrue(f.isFinishing());

        // secret66 is the old password, the one the failure test finds still stored; after the
        // reset it must be refused.
        loginForm(start(HYLoginActivity.class), PHONE, "secret66");
        assertEquals("密码错误", toast());
        assertEquals("1002", login(PHONE, "fresh789"));
    }

    @Test
    public void aWrongCodeLeavesThePasswordAsItWas() {
        ForgetPasswordActivity f = openAndSendCode();
        // Same trick as in registration: a six-digit code sure to differ from the recorded one.
        enterCode(f, StubServer.lastSmsCode(PHONE).equals("000000") ? "000001" : "000000");
        assertEquals("验证码错误", toast());
        setPassword(f, "fresh789");
        assertEquals("请先验证手机验证码", toast());
        assertEquals("secret66", StubServer.state().find("users", "phone", PHONE).getString("password"));
        assertNull(userId());
    }
}

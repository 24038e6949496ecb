/*
 * Drives the log-in sheet that a guest gets by tapping the Mine tab (index 4 of startMain's tab
 * bar). A right password stores user 1001 with the isVip and msig preferences and closes the
 * sheet. A too-short phone or a wrong password each yields its own toast and stores no user. The
 * WeChat icon leaves the sheet open and logs nobody in, and a user-cancel answer handed to
 * WXEntryActivity toasts, finishes that screen and still leaves no user. Each test opens its own
 * sheet through openDialogFromMineTab.
 */
package com.brisavel.edu.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.wxapi.WXEntryActivity;
import com.lib.utils.PreferencesUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The bottom-sheet log-in a guest gets from a screen that needs a user (the Mine tab), and its WeChat icon. */
public class LoginDialogTest extends AccountScreens {

    /**
     * The sheet exists only after the guest taps tab 4, so dialog() must be called after clickTab
     * and not before.
     */
    private static View openDialogFromMineTab() {
        clickTab(startMain(), 4);
        return dialog();
    }

    @Test
    public void dialogLogInStoresTheUserAndHisMembership() {
        View dialog = openDialogFromMineTab();
        submit(dialog, true, R.id.btn_login, R.id.et_user_name, "13800000001", R.id.et_user_psw, "pass1234");
        assertEquals("1001", userId());
        assertTrue(PreferencesUtils.getBoolean(RuntimeEnvironment.getApplication(), "isVip"));
        assertEquals("会员有效期至2099-12-31", PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "msig"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void dialogChecksAndAWrongPasswordKeepTheGuestOut() {
        View dialog = openDialogFromMineTab();
        // "138" has three digits, too few for the length the expected toast names, so the dialog's
        // own check refuses it. The second submit passes that check and is refused with the
        // wrong-password toast.
        submit(dialog, true, R.id.btn_login, R.id.et_user_name, "138", R.id.et_user_psw, "pass1234");
        assertEquals("请输入你的手机号必须大于8位", toast());
        submit(dialog, true, R.id.btn_login, R.id.et_user_name, "13800000002", R.id.et_user_psw, "secret67");
        assertEquals("密码错误", toast());
        assertNull(userId());
    }

    @Test
    public void weChatLogInNeedsTheWeChatApp() {
        View dialog = openDialogFromMineTab();
        click(dialog.findViewById(R.id.iv_weixin_login));
        assertNull(userId());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // No WeChat app answers here, so the test starts the entry screen itself and hands it a
        // cancelled SendAuth response, the call WeChat's SDK makes on cancel.
        WXEntryActivity entry = start(WXEntryActivity.class);
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(cancelled);
        assertEquals("已取消微信登录", toast());
        assertTrue(entry.isFinishing());
        assertNull(userId());
    }
}

package com.brisavel.edu.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.util.Constant_Third_ID;
import com.brisavel.edu.app.util.SharedPreferencesUtil;
import com.brisavel.edu.app.wxapi.WXEntryActivity;
import com.lib.utils.PreferencesUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** S4 and S5: the bottom-sheet log-in a guest gets from a screen that needs a user (the Mine tab), and its WeChat icon. */
public class LoginDialogTest extends AccountScreens {

    private static View openDialogFromMineTab() {
        SharedPreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "first", true);
        SharedPreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "xieyi", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ((ViewGroup) main.findViewById(R.id.mainTabBarView)).getChildAt(4).performClick();
        settle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d.findViewById(R.id.btn_login).getRootView();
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
        submit(dialog, true, R.id.btn_login, R.id.et_user_name, "138", R.id.et_user_psw, "pass1234");
        assertEquals("请输入你的手机号必须大于8位", toast());
        submit(dialog, true, R.id.btn_login, R.id.et_user_name, "13800000002", R.id.et_user_psw, "secret67");
        assertEquals("密码错误", toast());
        assertNull(userId());
    }

    @Test
    public void weChatLogInNeedsTheWeChatApp() {
        View dialog = openDialogFromMineTab();
        dialog.findViewById(R.id.iv_weixin_login).performClick();
        settle();
        assertFalse(WXAPIFactory.createWXAPI(RuntimeEnvironment.getApplication(), Constant_Third_ID.weixin_app_id).isWXAppInstalled());
        assertNull(userId());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(cancelled);
        assertEquals("已取消微信登录", toast());
        assertTrue(entry.isFinishing());
        assertNull(userId());
    }
}

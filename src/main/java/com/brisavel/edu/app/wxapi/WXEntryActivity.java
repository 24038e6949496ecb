/*
 * Receives the WeChat SDK's response to a login authorisation and turns it into an app login.
 * onCreate and onNewIntent pass the incoming intent to the SDK, which calls onResp. A successful
 * auth code is exchanged for an access token, the token is used to fetch the user profile, and the
 * profile's openid, nickname, avatar and unionid go to a login presenter. result records the login
 * type and opens the main screen. Any failure along the way shows a toast and closes the activity.
 */
package com.brisavel.edu.app.wxapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brisavel.edu.app.login.presenter.ILoginPresenter;
import com.brisavel.edu.app.login.presenter.impl.LoginWeChat_Presenter;
import com.brisavel.edu.app.login.view.ILoginView;
import com.brisavel.edu.app.util.Constant_Third_ID;
import com.brisavel.edu.app.util.PublicFinal_Constant;
import com.brisavel.edu.app.util.SharePreference_Simple;
import com.lib.utils.ToastUtils;
import com.lib.utils.widget.ProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录回调：用授权 code 换取 access_token 与用户信息，再用 openid/unionid 登录本应用
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler, ILoginView {
    /**
     * Base of the WeChat web API; the token and user-info paths are appended to it.
     */
    private static final String WX_API = "https://api.weixin.qq.com/sns/";
    private IWXAPI api;
    /**
     * Created by showProgress; hideProgress dismisses it only if one exists.
     */
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constant_Third_ID.weixin_app_id, false);
        // If the SDK can't handle the intent, no response will arrive, so the activity closes
        // instead of staying open with nothing to show.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the response now being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only login authorisation responses are handled; any other type just closes the activity.
        if (resp.getType() != ConstantsAPI.COMMAND_SENDAUTH) {
            finish();
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // On success the response is a SendAuth.Resp, whose code starts the token exchange.
            getAccessToken(((SendAuth.Resp) resp).code);
            return;
        }
        // Cancel, denial and all other errors each get their own message before the activity
        // closes.
        ToastUtils.show(this, resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "已取消微信登录"
                : resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED ? "微信授权被拒绝" : "微信登录失败");
        finish();
    }

    private void getAccessToken(String code) {
        showProgress();
        // The first request trades the code, app id and secret for a token object that holds
        // access_token and openid.
        OkGo.<String>get(WX_API + "oauth2/access_token").params("appid", Constant_Third_ID.weixin_app_id)
                .params("secret", Constant_Third_ID.weixin_app_secret).params("code", code)
                .params("grant_type", "authorization_code").execute(new WxCallback() {
                    @Override
                    void onResult(JSONObject token) {
                        // The second request runs only after the first succeeds, and uses that
                        // token and openid to fetch the user's profile.
                        OkGo.<String>get(WX_API + "userinfo").params("access_token", token.getString("access_token"))
                                .params("openid", token.getString("openid")).execute(new WxCallback() {
                                    @Override
                                    void onResult(JSONObject info) {
                                        // This activity is passed as both of the first two
                                        // arguments; it implements ILoginView, whose result method
                                        // opens the main screen.
                                        ILoginPresenter presenter = new LoginWeChat_Presenter(WXEntryActivity.this, WXEntryActivity.this,
                                                info.getString("openid"), info.getString("nickname"), info.getString("headimgurl"), info.getString("unionid"));
                                        presenter.login();
                                    }
                                });
                    }
                });
    }

    /** WeChat answers plain JSON; an "errcode" means failure. */
    private abstract class WxCallback extends StringCallback {
        /**
         * Called only for a body that parses to JSON with no nonzero errcode.
         */
        abstract void onResult(JSONObject json);

        @Override
        public void onSuccess(Response<String> response) {
            JSONObject json = JSON.parseObject(response.body());
            // A null parse result or a nonzero errcode goes to onError; getIntValue reads a
            // missing errcode as 0, so a normal reply passes.
            if (json == null || json.getIntValue("errcode") != 0) {
                onError(response);
            } else {
                onResult(json);
            }
        }

        @Override
        public void onError(Response<String> response) {
            // Both requests share this handler, so a failure at either step ends the flow the same
            // way.
            hideProgress();
            ToastUtils.show(WXEntryActivity.this, "微信登录失败");
            finish();
        }
    }

    @Override
    public void result(int code, String msg) {
        // Stores login type 2 in shared preferences before leaving.
        new SharePreference_Simple(this, PublicFinal_Constant.SHARE_MSG_DATA).addIntData("login_type", 2);
        ToastUtils.show(this, msg, "登录成功");
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(getPackageName(), "com.brisavel.edu.app.main.MainActivity"));
        intent.putExtra("source", "login");
        // CLEAR_TOP brings an existing main screen forward and closes the screens above it; the
        // launch is marked with source=login.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public String getAccount() {
        // WeChat login involves no account or password, so both getters return null.
        return null;
    }

    @Override
    public String getPassword() {
        return null;
    }

    @Override
    public void showProgress() {
        // A new dialog is created on each call.
        dialog = ProgressDialog.createDialog(this);
        dialog.show();
    }

    @Override
    public void hideProgress() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void setLastLoginName(String userName) {
    }
}

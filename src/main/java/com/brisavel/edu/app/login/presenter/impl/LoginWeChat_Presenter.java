/*
 * Follows the same view and callback flow as the account login presenter, but login sends the four
 * WeChat profile values captured in the constructor to a LoginWechatModel instead of typed
 * credentials. initLogin does nothing here, and nothing is validated, so whatever values the
 * constructor received are passed straight to the model.
 */
package com.brisavel.edu.app.login.presenter.impl;

import android.content.Context;

import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.login.model.ILoginModel;
import com.brisavel.edu.app.login.model.impl.LoginWechatModel;
import com.brisavel.edu.app.login.presenter.ILoginPresenter;
import com.brisavel.edu.app.login.view.ILoginView;
import com.lib.utils.ToastUtils;

public class LoginWeChat_Presenter implements ILoginPresenter, IModel.OnModelCallbackListener {

    private final Context context;
    private final ILoginView loginView;
    private final ILoginModel loginModel;
    /**
     * Fixed per presenter instance; a different WeChat identity needs a new presenter.
     */
    private final String openid, nickname, headimgurl, unionid;

    public LoginWeChat_Presenter(Context context, ILoginView loginView, String openid, String nickname, String headimgurl, String unionid) {
        this.context = context;
        this.loginView = loginView;
        this.openid = openid;
        this.nickname = nickname;
        this.headimgurl = headimgurl;
        this.unionid = unionid;
        loginModel = new LoginWechatModel(this);
    }

    @Override
    public void initLogin() {
    }

    @Override
    public void login() {
        loginView.showProgress();
        loginModel.login_wechat(openid, nickname, headimgurl, unionid);
    }

    @Override
    public void onResult(Object data, int code, String msg) {
        loginView.hideProgress();
        // Same success rule as account login: a positive code and non-null data.
        if (code > 0 && data != null) {
            loginView.result(code, msg);
        } else {
            ToastUtils.show(context, msg, "登录失败");
        }
    }

    @Override
    public void cancelAllRequest(String... tags) {
        loginModel.cancelAllRequest(tags);
    }
}

/*
 * Validates the account and password typed into the login view, shows progress and hands them to a
 * LoginModel, which reports back through onResult on this presenter. initLogin prefills the
 * account field with the last login name held by MmkvCache.
 */
package com.brisavel.edu.app.login.presenter.impl;

import android.content.Context;

import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.login.model.ILoginModel;
import com.brisavel.edu.app.login.model.impl.LoginModel;
import com.brisavel.edu.app.login.presenter.ILoginPresenter;
import com.brisavel.edu.app.login.view.ILoginView;
import com.lib.utils.StringUtils;
import com.lib.utils.ToastUtils;

public class LoginPresenter implements ILoginPresenter, IModel.OnModelCallbackListener {

    private final Context context;
    private final ILoginView loginView;
    private final ILoginModel loginModel;

    public LoginPresenter(Context context, ILoginView loginView) {
        this.context = context;
        this.loginView = loginView;
        // The model gets this presenter as its callback listener, so login responses come back to
        // onResult.
        loginModel = new LoginModel(this);
    }

    @Override
    public void initLogin() {
        loginView.setLastLoginName(new MmkvCache().getLastLoginName());
    }

    @Override
    public void login() {
        String account = loginView.getAccount();
        String password = loginView.getPassword();
        // Blank checks run before any request; an empty account or password only shows a toast and
        // sends nothing.
        if (StringUtils.isBlank(account)) {
            ToastUtils.show(context, "请输入账号");
            return;
        }
        if (StringUtils.isBlank(password)) {
            ToastUtils.show(context, "请输入密码");
            return;
        }
        loginView.showProgress();
        loginModel.login(account, password);
    }

    @Override
    public void onResult(Object data, int code, String msg) {
        // Progress is hidden first so it clears on both success and failure.
        loginView.hideProgress();
        // Success needs a positive code and non-null data; otherwise the server message goes to
        // ToastUtils together with a login-failed default text.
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

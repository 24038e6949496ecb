/*
 * Presenter contract for a login screen: prefill the form, then submit a login attempt.
 */
package com.brisavel.edu.app.login.presenter;

import com.brisavel.edu.app.base.IPresenter;

public interface ILoginPresenter extends IPresenter {

    void initLogin();

    void login();
}

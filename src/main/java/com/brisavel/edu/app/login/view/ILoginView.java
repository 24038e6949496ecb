/*
 * Declares what the login screen must provide: entered account and password, a progress indicator,
 * and a way to show the last login name.
 */
package com.brisavel.edu.app.login.view;

import com.brisavel.edu.app.base.IView;

public interface ILoginView extends IView {

    String getAccount();

    String getPassword();

    void showProgress();

    void hideProgress();

    void setLastLoginName(String userName);
}

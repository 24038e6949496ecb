/*
 * Declares what the registration screen must provide: account, password and verification code
 * input, a progress indicator, and a countdown message with a state flag.
 */
package com.brisavel.edu.app.login.view;

import com.brisavel.edu.app.base.IView;

public interface IRegistView extends IView {

    String getAccount();

    String getPassword();

    String getVCode();

    void showProgress();

    void hideProgress();

    void setCountDown(String msg, boolean state);
}

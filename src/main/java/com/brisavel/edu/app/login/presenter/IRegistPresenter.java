/*
 * Presenter contract for registration, verification-code requests, password update and WeChat
 * binding, with countdown cancellation.
 */
package com.brisavel.edu.app.login.presenter;

import com.brisavel.edu.app.base.IPresenter;

public interface IRegistPresenter extends IPresenter {

    void getVCode(int type);

    void regist();

    void next();

    void bindWeChat();

    void updatePassword(String account);

    void cancelCountDown();
}

/*
 * Declares login by account and password, and login_wechat by four identity fields.
 */
package com.brisavel.edu.app.login.model;

import com.brisavel.edu.app.base.IModel;

public interface ILoginModel extends IModel {

    void login(String username, String password);

    void login_wechat(String openid, String nickname,String headimgurl,String unionid);


}

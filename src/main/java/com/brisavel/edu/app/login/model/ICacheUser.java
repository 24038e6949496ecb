/*
 * Declares the store for the signed-in user: the login and registration models call saveUser after
 * a successful response, and code reads it back through getUser or single fields, as RegistModel
 * does with getUserId for its studentId parameter.
 */
package com.brisavel.edu.app.login.model;

import com.brisavel.edu.app.base.Constant;
import com.brisavel.edu.app.login.bean.User;

public interface ICacheUser extends Constant {
    User getUser();

    void saveUser(User user);

    String getUserId();

    String getPhone();

    String getLoginName();

    String getPassword();

    String getHeadPortrait();

    String getRealName();

    String getOrganizationEmployeeId();

    String getLastLoginName();

    void clear();

    String getAvatar();

    String getLiveInTypeName();

    String getLiveInType();

    String getWyAccid();

    String getWyToken();

    String getAuditStatus();
}

/*
 * Profile-editing operations: one save per field, a password change, an avatar upload from a file
 * path, and the update check.
 */
package com.brisavel.edu.app.my.presenter;

import com.brisavel.edu.app.base.IPresenter;

public interface IEditUserPresenter extends IPresenter {
    void saveNickName(String nickName);

    void saveAge(String age);

    /**
     * @param sex MAN 或 WOMEN
     */
    void saveSex(String sex);

    void saveSchool(String school);

    void saveClass(String studentClass);

    void saveXueHao(String studentNumber);

    void savePassword(String newPassword);

    void savePhoto(String path);

    void loadVersion();
}

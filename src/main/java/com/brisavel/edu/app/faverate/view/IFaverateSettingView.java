/*
 * Callbacks a Faverate settings screen implements: hide the loading view, show or hide progress,
 * and receive the loaded settings list.
 */
package com.brisavel.edu.app.faverate.view;

import com.brisavel.edu.app.base.IView;
import com.brisavel.edu.app.faverate.bean.FaverateSettingListBean;

public interface IFaverateSettingView extends IView {

    void hideLoadingView();

    void showProgress();

    void hideProgress();

    void setFaverateSettings(FaverateSettingListBean faverateSettingListBean);
}

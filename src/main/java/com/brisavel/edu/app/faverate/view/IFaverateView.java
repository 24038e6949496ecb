/*
 * Callbacks a Faverate screen implements: hide the loading view, end a pull-to-refresh, and
 * receive the loaded FaverateBean.
 */
package com.brisavel.edu.app.faverate.view;

import com.brisavel.edu.app.base.IView;
import com.brisavel.edu.app.faverate.bean.FaverateBean;

public interface IFaverateView extends IView {

    void hideLoadingView();

    void finishRefreshing();

    void setFaverateValues(FaverateBean faverateBean);
}

/*
 * View for editing user data, adding show and hide progress calls to IView.
 */
package com.brisavel.edu.app.my.view;

import com.brisavel.edu.app.base.IView;

public interface IEditUserView extends IView {
    void showProgress();

    void hideProgress();
}

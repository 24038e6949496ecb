/*
 * Loads the data shown on the personal-info screen.
 */
package com.brisavel.edu.app.my.presenter;

import com.brisavel.edu.app.base.IPresenter;

public interface IMypresenter extends IPresenter {
    void loadMyInfo();
}

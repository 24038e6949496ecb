package com.brisavel.edu.app.faverate.presenter;

import com.brisavel.edu.app.base.IPresenter;

public interface IFaveratePresenter extends IPresenter {

    void loadFaverates(String pullType);

    void loadFaverateSettings();

    /** ids: comma-separated instrument ids ("" clears the choice). */
    void saveFaverates(String ids);
}

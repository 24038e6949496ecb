package com.brisavel.edu.app.accuracy.presenter;

import com.brisavel.edu.app.base.IPresenter;

/**
 * Description:精准速成
 */
public interface IAccuracyPresenter extends IPresenter {

    /** 精准速成*/
    void loadAccuracys(String pullType);
}

/*
 * Presenter contract: "pulldown" reloads page one, any other pull type loads the next page.
 */
package com.brisavel.edu.app.comprehensive.presenter;

import com.brisavel.edu.app.base.IPresenter;

public interface IComprehensivePresenter extends IPresenter {

    /**
     * 加载列表
     */
    void loadComprehensives(String pullType);
}

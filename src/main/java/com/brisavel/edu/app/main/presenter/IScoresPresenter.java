/*
 * Score-list presenter contract; pullType picks the first or next page.
 */
package com.brisavel.edu.app.main.presenter;

import com.brisavel.edu.app.base.IPresenter;

/***
 * @Description 成绩单
 */
public interface IScoresPresenter extends IPresenter {
    void loadScores(String pullType);
}

/*
 * Fixes the score-record list view to ScoreBean rows for ListPresenter.
 */
package com.brisavel.edu.app.main.view;

import com.brisavel.edu.app.main.bean.ScoreBean;

public interface IScoresView extends IListView<ScoreBean> {
}

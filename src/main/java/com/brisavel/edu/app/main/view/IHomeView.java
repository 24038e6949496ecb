/*
 * Driven by HomePresenter: after showProgress, a successful load fills the four scores and the
 * article and ranking lists, then hideProgress runs.
 */
package com.brisavel.edu.app.main.view;

import com.brisavel.edu.app.base.IView;
import com.brisavel.edu.app.main.bean.HomeBean;

import java.util.List;

public interface IHomeView extends IView {
    void showProgress();

    void hideProgress();

    void setTotalScore(int totalScore);

    void setAccuracyScore(int accuracyScore);

    void setRhythmScore(int rhythmScore);

    void setBeatPercentage(int beatPercentage);

    void setArticle(List<HomeBean.Article> articlesList);

    void setRankingData(List<HomeBean.RankingData> rankingDatasList);
}

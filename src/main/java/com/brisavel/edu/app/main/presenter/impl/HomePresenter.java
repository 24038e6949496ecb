/*
 * Drives the score-summary home screen through Home_Modify_Presenter's shared home loader and
 * update check. It shows progress and lets the loader fetch and report. On success it maps the
 * data into a HomeBean and copies its scores and lists to the view.
 */
package com.brisavel.edu.app.main.presenter.impl;

import android.content.Context;

import com.brisavel.edu.app.main.bean.HomeBean;
import com.brisavel.edu.app.main.presenter.IHomePresenter;
import com.brisavel.edu.app.main.view.IHomeView;
import com.lzy.okgo.OkGo;

public class HomePresenter implements IHomePresenter {
    private final Context context;
    private final IHomeView view;

    public HomePresenter(Context context, IHomeView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void loadDatas() {
        view.showProgress();
        // The loader hides progress and reports the code itself; this lambda runs only for a
        // positive code with data.
        Home_Modify_Presenter.loadHomeData(view, view::hideProgress, data -> {
            HomeBean bean = data.toJavaObject(HomeBean.class);
            view.setTotalScore(bean.totalScore);
            view.setAccuracyScore(bean.accuracyScore);
            view.setRhythmScore(bean.rhythmScore);
            view.setBeatPercentage(bean.beatPercentage);
            view.setArticle(bean.articleList);
            view.setRankingData(bean.rankingDataList);
        });
    }

    @Override
    public void loadVersion() {
        Home_Modify_Presenter.checkVersion(context);
    }

    @Override
    public void cancelAllRequest(String... tags) {
        // The tag is shared, so this also cancels a home load started by Home_Modify_Presenter;
        // the version check is not cancelled here.
        OkGo.getInstance().cancelTag(Home_Modify_Presenter.HOME_DATA_URL);
    }
}

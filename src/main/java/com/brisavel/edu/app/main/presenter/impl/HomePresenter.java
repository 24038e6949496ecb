package com.brisavel.edu.app.main.presenter.impl;

import android.content.Context;

import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.main.bean.HomeBean;
import com.brisavel.edu.app.main.presenter.IHomePresenter;
import com.brisavel.edu.app.main.view.IHomeView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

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
        OkGo.<String>get(Home_Modify_Presenter.HOME_DATA_URL).params("studentId", new MmkvCache().getUserId())
                .tag(Home_Modify_Presenter.HOME_DATA_URL)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        IModel.AjaxResult result = new IModel.AjaxResult(response.body());
                        if (result.getCode() > 0 && result.getData() != null) {
                            HomeBean bean = result.getData().toJavaObject(HomeBean.class);
                            view.setTotalScore(bean.totalScore);
                            view.setAccuracyScore(bean.accuracyScore);
                            view.setRhythmScore(bean.rhythmScore);
                            view.setBeatPercentage(bean.beatPercentage);
                            view.setArticle(bean.articleList);
                            view.setRankingData(bean.rankingDataList);
                        }
                        view.result(result.getCode(), result.getMsg());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        view.result(0, "网络问题,请重试");
                    }

                    @Override
                    public void onFinish() {
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void loadVersion() {
        Home_Modify_Presenter.checkVersion(context);
    }

    @Override
    public void cancelAllRequest(String... tags) {
        OkGo.getInstance().cancelTag(Home_Modify_Presenter.HOME_DATA_URL);
    }
}

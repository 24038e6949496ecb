package com.brisavel.edu.app.main.presenter.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.main.bean.ScoreBean;
import com.brisavel.edu.app.main.presenter.IScoresPresenter;
import com.brisavel.edu.app.main.view.IScoresView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/***
 * @Description 成绩单：分页加载当前学生的测试记录
 */
public class ScoresPresenter implements IScoresPresenter {
    private final String LOAD_SCORES_URL = "http://api.example/musicProject/phone/rhythmTestRecord/findTestRecordList.do";
    private int pageSize = 10;
    private int pageIndex = 1;
    private boolean isLoading;

    private Context context;
    private IScoresView scoresView;

    public ScoresPresenter(Context context, IScoresView scoresView) {
        this.context = context;
        this.scoresView = scoresView;
    }

    @Override
    public void loadScores(String pullType) {
        if (isLoading) {
            scoresView.finishRefreshing();
            return;
        }
        pageIndex = pullType.equals("pulldown") ? 1 : pageIndex + 1;
        isLoading = true;
        OkGo.<String>get(LOAD_SCORES_URL).tag("LOAD_SCORES_URL")
                .params("studentId", new MmkvCache().getUserId())
                .params("page", pageIndex + "")
                .params("pageSize", pageSize + "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        IModel.AjaxResult ajaxResult = new IModel.AjaxResult(response.body());
                        onResult(ajaxResult.getCode(), ajaxResult.getMsg(), ajaxResult);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        onResult(-1, "网络问题,请重试奥", null);
                    }
                });
    }

    private void onResult(int code, String msg, IModel.AjaxResult ajaxResult) {
        isLoading = false;
        scoresView.finishRefreshing();
        scoresView.hideLoadingView();
        if (code > 0) {
            scoresView.refreshAdapter(JSON.parseArray(JSON.toJSONString(ajaxResult.getJSONArrayData()), ScoreBean.class));
        }
        scoresView.result(code, msg);
    }

    @Override
    public void cancelAllRequest(String... tags) {
        OkGo.getInstance().cancelTag("LOAD_SCORES_URL");
    }
}

/*
 * Loads the result details of one test record page by page for the results view. loadResults picks
 * the page number from pullType and refuses to start while a load is running. ExamResultModel
 * fetches the page and calls onResult. onResult clears the loading flag, stops the refresh and
 * loading indicators, and passes the list to the view.
 */
package com.brisavel.edu.app.test.presenter.impl;

import android.content.Context;

import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.test.bean.ExamResultBean;
import com.brisavel.edu.app.test.model.IExamResultModel;
import com.brisavel.edu.app.test.model.impl.ExamResultModel;
import com.brisavel.edu.app.test.presenter.IExamResultPresenter;
import com.brisavel.edu.app.test.view.IExamResultView;

import java.util.ArrayList;

/***
 * @Description 我的考级(成绩)
 * @Class ExamResultPresenter.java
 */
public class ExamResultPresenter implements IExamResultPresenter, IModel.OnModelCallbackListener {

    private Context context;
    private IExamResultView examResultView;
    private IExamResultModel examResultModel;

    /**
     * Set before each request and cleared in onResult. The model reports network errors through
     * onResult too, so the flag is also cleared after a failure.
     */
    private boolean isLoading;
    private String pullType;

    private int pageSize = 10;
    private int pageIndex = 1;

    public ExamResultPresenter(Context context, IExamResultView examResultView) {
        this.context = context;
        this.examResultView = examResultView;
        this.examResultModel = new ExamResultModel(this);
    }

    @Override
    public void loadResults(String pullType, String recordid) {
        if (isLoading) {
            examResultView.finishRefreshing();
            return;
        }
        this.pullType = pullType;
        // pullType must not be null. "pulldown" resets to page 1 and any other value moves to the
        // next page.
        if (pullType.equals("pulldown")) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        isLoading = true;

        examResultModel.loadResults(pageIndex, pageSize, recordid);
    }

    @Override
    public void onResult(Object data, int code, String msg) {
        isLoading = false;
        examResultView.finishRefreshing();//加载结束
        examResultView.hideLoadingView();//隐藏等待动画
        if (data != null) {
            ArrayList<ExamResultBean> list = (ArrayList<ExamResultBean>) data;
            // Data is non-null only when the server code was positive; the list is passed to the
            // view as it is.
            examResultView.refreshAdapter(list);
        } else if (!"pulldown".equals(pullType) && pageIndex > 1) {
            // A failed later page rolls the index back, so a failed page 2 leaves pageIndex at 1
            // and the next pull-up requests page 2 again.
            pageIndex--;
        }
    }

    @Override
    public void cancelAllRequest(String... tags) {
        // The tags argument is not used; the model's cancel is called with no tags.
        examResultModel.cancelAllRequest();
    }
}

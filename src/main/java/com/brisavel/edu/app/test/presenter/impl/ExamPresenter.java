/*
 * Loads exam questions page by page and creates the test record for the exam screen. loadQuestions
 * tracks the page number and a loading flag. onResult, the model callback, clears the flag and
 * gives each page to the view. createTestRecords skips the network when the application already
 * holds a current record id. The constructor clears that id, so each new presenter starts with no
 * record.
 */
package com.brisavel.edu.app.test.presenter.impl;

import android.content.Context;

import com.brisavel.edu.app.base.BaseApplication;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.test.bean.ExamBean;
import com.brisavel.edu.app.test.model.IExamModel;
import com.brisavel.edu.app.test.model.impl.ExamModel;
import com.brisavel.edu.app.test.presenter.IExamPresenter;
import com.brisavel.edu.app.test.view.IExamView;
import com.lib.utils.AppToast;
import com.lib.utils.StringUtils;

import java.util.ArrayList;

/***
 * @Description 考试页面
 * @Class ExamPresenter.java
 */
public class ExamPresenter implements IExamPresenter, IModel.OnModelCallbackListener, IExamModel.OnCreateTestRecordsListener {

    private Context context;
    private IExamView examView;
    private IExamModel examModel;

    private BaseApplication app;

    /**
     * Blocks overlapping loads. It is set before the request and cleared only in onResult.
     */
    private boolean isLoading;
    private String pullType;

    private int pageSize = 10;
    private int pageIndex = 1;

    public ExamPresenter(Context context, IExamView examView) {
        this.context = context;
        this.examView = examView;
        this.examModel = new ExamModel(this);
        this.examModel.setOnCreateTestRecordsListener(this);

        app = BaseApplication.getInstance();
        app.setCurrentExamRecordId(null);
    }

    @Override
    public void loadQuestions(String pullType, String rhythmTestId) {
        // A call made while a request is still running only stops the refresh indicator; pullType
        // and pageIndex stay as they were.
        if (isLoading) {
            examView.finishRefreshing();
            return;
        }
        this.pullType = pullType;
        // pullType must not be null. "pulldown" restarts at page 1 and any other value moves
        // forward, so a pull-up after page 1 requests page 2.
        if (pullType.equals("pulldown")) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        isLoading = true;

        examModel.loadQuestions(pageIndex, pageSize, rhythmTestId);
    }

    @Override
    public void onResult(Object data, int code, String msg) {
        isLoading = false;
        examView.finishRefreshing();//加载结束
        examView.hideLoadingView();//隐藏等待动画
        if (data != null) {
            ArrayList<ExamBean> list = (ArrayList<ExamBean>) data;
            examView.refreshAdapter(list);

        } else if (!"pulldown".equals(pullType) && pageIndex > 1) {
            // When a later page returns no data, the index is rolled back so the next pull-up asks
            // for the same page again; a failed page 3 leaves pageIndex at 2, and the next pull
            // requests 3 again.
            pageIndex--;
        }
    }

    @Override
    public void cancelAllRequest(String... tags) {
        examModel.cancelAllRequest();
    }

    @Override
    public void createTestRecords(String rhythmTestId) {
        //如果考试记录已生成
        if (!StringUtils.isEmpty(BaseApplication.getInstance().getCurrentExamRecordId())) {
            // Code 0 tells the view that the existing record is reused; no request is made and no
            // dialog is shown.
            examView.onCreateTestRecords(0, null);
            return;
        }
        examView.showProgressDialog();
        examModel.createTestRecords(rhythmTestId);
    }

    @Override
    public void onCreateTestRecords(int code, String msg) {
        examView.hidenProgressDialog();
        if (code < 0) {
            AppToast.show(context, StringUtils.isEmpty(msg) ? "操作失败！" : msg);
            return;
        }
        // Code 2 sends the user to payment instead of calling onCreateTestRecords.
        if (code == 2) {
            examView.jumpToPay();
            return;
        }

        examView.onCreateTestRecords(code, msg);
    }
}

/*
 * Pages through the "COMPREHENSIVE" rhythm list for a view. loadComprehensives adjusts the page
 * number and asks the model for a page. The model's callback, onResult, hands the list and status
 * back to the view. An isLoading flag allows one request at a time. pageIndex moves forward on
 * pull-up and is rolled back when a page comes back null.
 */
package com.brisavel.edu.app.comprehensive.presenter.impl;

import android.content.Context;

import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.comprehensive.model.IComprehensiveModel;
import com.brisavel.edu.app.comprehensive.model.impl.ComprehensiveModel;
import com.brisavel.edu.app.comprehensive.presenter.IComprehensivePresenter;
import com.brisavel.edu.app.comprehensive.view.IComprehensiveView;
import com.brisavel.edu.app.main.bean.JieZouBean;

import java.util.ArrayList;

public class ComprehensivePresenter implements IComprehensivePresenter, IModel.OnModelCallbackListener {
    private IComprehensiveView rhythmView;
    private IComprehensiveModel accuracyModel;
    private Context context;
    private int pageSize = 10;
    /**
     * pageIndex is 1-based; each request asks for pageSize items of that page.
     */
    private int pageIndex = 1;
    private String pullType;
    private boolean isLoading;

    public ComprehensivePresenter(Context context, IComprehensiveView rhythmView) {
        this.context = context;
        this.rhythmView = rhythmView;
        accuracyModel = new ComprehensiveModel(this);
    }

    @Override
    public void loadComprehensives(String pullType) {
        // A call made while a request is running is dropped, but the view's indicator is still
        // closed so it does not keep spinning.
        if (isLoading) {
            rhythmView.finishRefreshing();
            return;
        }
        this.pullType = pullType;
        // pullType must not be null. With "pulldown" the page resets to 1; otherwise it advances,
        // e.g. from 2 to 3.
        if (pullType.equals("pulldown")) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        isLoading = true;
        accuracyModel.loadRhythms(pageIndex, pageSize, "COMPREHENSIVE");
    }

    @Override
    public void onResult(Object obj, int code, String msg) {
        isLoading = false;
        // A null result past page 1 undoes the advance, so a failed page 3 leaves pageIndex at 2
        // and the next pull-up asks for page 3 again.
        if (obj == null && pageIndex > 1) {
            pageIndex--;
        }
        rhythmView.finishRefreshing();
        rhythmView.hideLoadingView();
        if (obj != null) {
            // The model must deliver an ArrayList<JieZouBean>; any other type fails this cast.
            rhythmView.refreshAdapter((ArrayList<JieZouBean>) obj);
        }
        rhythmView.result(code, msg);
    }

    @Override
    public void cancelAllRequest(String... tags) {
        // The tags are not passed on; the model cancels all of its requests.
        accuracyModel.cancelAllRequest();
    }
}

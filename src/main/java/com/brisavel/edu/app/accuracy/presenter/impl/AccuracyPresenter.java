/*
 * Pages through accuracy items. loadAccuracys picks the page number and asks the model, and the
 * model calls onResult back, which feeds the view and rolls the page back when nothing came. The
 * isLoading flag keeps one request in flight at a time.
 */
package com.brisavel.edu.app.accuracy.presenter.impl;

import android.content.Context;

import com.brisavel.edu.app.accuracy.model.IAccuracyModel;
import com.brisavel.edu.app.accuracy.model.impl.AccuracyModel;
import com.brisavel.edu.app.accuracy.presenter.IAccuracyPresenter;
import com.brisavel.edu.app.accuracy.view.IAccuracyView;
import com.brisavel.edu.app.base.IModel;

import java.util.ArrayList;

/**
 * Description:精准速成
 */
public class AccuracyPresenter implements IAccuracyPresenter, IModel.OnModelCallbackListener {
    private int pageSize = 10;
    private int pageIndex = 1;
    private String pullType;// 下拉刷新
    private IAccuracyModel accuracyModel;
    private Context context;
    private IAccuracyView rhythmView;
    private boolean isLoading;

    public AccuracyPresenter(Context context, IAccuracyView rhythmView) {
        this.context = context;
        this.rhythmView = rhythmView;
        accuracyModel = new AccuracyModel(this);
    }

    @Override
    public void loadAccuracys(String pullType) {
        // A call made while a request is in flight is dropped, not queued. The indicator is still
        // closed so the view does not hang.
        if (isLoading) {
            rhythmView.finishRefreshing();
            return;
        }
        this.pullType = pullType;
        // pullType must not be null. Example: pages 1 and 2 are loaded and a load-more asks for
        // page 3; if that returns null, onResult restores 2, so the next try asks for 3 again.
        if (pullType.equals("pulldown")) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        isLoading = true;
        accuracyModel.loadRhythms(pageIndex, pageSize, "ACCURACY");
    }

    @Override
    public void onResult(Object object, int result, String errorMsg) {
        isLoading = false;
        rhythmView.finishRefreshing();
        rhythmView.hideLoadingView();
        if (object != null) {
            rhythmView.refreshAdapter((ArrayList) object);
        } else if (!"pulldown".equals(pullType) && pageIndex > 1) {
            pageIndex--;
        }
        // The view always gets the result code, whether or not items came.
        rhythmView.result(result, errorMsg);
    }

    @Override
    public void cancelAllRequest(String... tags) {
        accuracyModel.cancelAllRequest();
    }
}

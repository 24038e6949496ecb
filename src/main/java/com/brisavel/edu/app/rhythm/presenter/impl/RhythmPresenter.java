/*
 * Pages through rhythm entries: loadRhythms chooses a page index and asks the model for that page,
 * and the model answers through onResult, which clears the loading flag and hands the data and
 * status to the view. The isLoading flag allows only one request at a time.
 */
package com.brisavel.edu.app.rhythm.presenter.impl;

import android.content.Context;

import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.rhythm.model.IRhythmModel;
import com.brisavel.edu.app.rhythm.model.impl.RhythmModel;
import com.brisavel.edu.app.rhythm.presenter.IRhythmPresenter;
import com.brisavel.edu.app.rhythm.view.IRhythmView;

import java.util.ArrayList;

public class RhythmPresenter implements IRhythmPresenter, IModel.OnModelCallbackListener {
    // 每页多少条数据
    private int pageSize = 10;
    /**
     * One-based page index, reset to 1 on pulldown and moved forward by one otherwise.
     */
    private int pageIndex = 1;
    private boolean isLoading;
    private String pullType;

    private Context context;
    private IRhythmView rhythmView;
    private IRhythmModel rhythmModel;

    public RhythmPresenter(Context context, IRhythmView rhythmView) {
        this.context = context;
        this.rhythmView = rhythmView;
        rhythmModel = new RhythmModel(this);
    }

    @Override
    public void loadRhythms(String pullType) {
        // A request is still pending, so only stop the refresh indicator.
        if (isLoading) {
            rhythmView.finishRefreshing();
            return;
        }
        this.pullType = pullType;
        // Any other value loads the next page, e.g. index 3 becomes 4.
        if (pullType.equals("pulldown")) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        isLoading = true;
        rhythmModel.loadRhythms(pageIndex, pageSize, "RHYTHM");
    }

    @Override
    public void onResult(Object datas, int status, String msg) {
        // A next page that returns no data leaves the index where it was, so it is requested again.
        if (datas == null && !"pulldown".equals(pullType)) {
            pageIndex--;
        }
        // Cleared before the view callbacks so the view may start the next load from them.
        isLoading = false;
        rhythmView.finishRefreshing();
        rhythmView.hideLoadingView();

        if (datas != null) {
            rhythmView.refreshAdapter((ArrayList) datas);
        }

        rhythmView.result(status, msg);
    }

    @Override
    public void cancelAllRequest(String... params) {
        rhythmModel.cancelAllRequest();
    }
}

/*
 * Pages VideoXc records for the cached user between a view and a VideoXcServiceImpl model.
 * loadScores sets the page and isLoading, then asks the model. The model calls onResult, which
 * clears isLoading and stops the view's indicators. On failure it steps the page back and toasts
 * the message; on success it passes the list to the view. The fields shared by these calls mean a
 * new load waits until onResult has run.
 */
package com.brisavel.edu.app.videoxc.service.impl;

import android.content.Context;
import android.graphics.Color;
import android.widget.Toast;

import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.login.model.ICacheUser;
import com.brisavel.edu.app.videoxc.model.VideoXc;
import com.brisavel.edu.app.videoxc.service.VideoXcPresenterService;
import com.brisavel.edu.app.videoxc.service.VideoXcViewData;

import java.util.ArrayList;

public class VideoXcPresenterServiceImpl implements VideoXcPresenterService, IModel.OnModelCallbackListener {

    private Context context;
    private VideoXcViewData scoresView;
    private VideoXcServiceImpl scoresModel;
    private ICacheUser cacheUser;

    private boolean isLoading;
    private int pageSize = 10;
    private int pageIndex = 1;
    private String pullType;
    private String[] bgcolors = { "#568bff", "#93bafb", "#a290da", "#8b5ad0" };
    int ci = 0;

    public VideoXcPresenterServiceImpl(Context context, VideoXcViewData scoresView) {
        this.context = context;
        this.scoresView = scoresView;
        this.scoresModel = new VideoXcServiceImpl(this);
        this.cacheUser = new MmkvCache();
    }

    @Override
    public void loadScores(String pullType) {

        // Guards against overlapping requests: the extra call just ends the refresh and keeps
        // pageIndex as is.
        if (isLoading) {
            scoresView.finishRefreshing();
            return;
        }

        this.pullType = pullType;

        // pullType must be non-null. "pulldown" returns to page 1 and restarts the colour cycle;
        // other values request pageIndex + 1.
        if (pullType.equals("pulldown")) {
            ci = 0;
            this.pageIndex = 1;
        } else {
            this.pageIndex++;
        }
        isLoading = true;
        String userId = cacheUser.getUserId();
        scoresModel.loadScores(pageIndex, pageSize, userId);
    }

    @Override
    public void onResult(Object result, int code, String msg) {
        isLoading = false;
        scoresView.finishRefreshing();
        scoresView.hideLoadingView();

        // A null result or non-positive code counts as failure. A next-page load steps pageIndex
        // back, e.g. 4 to 3, and any non-empty message, whether server text or the model's fixed
        // network text, is shown. The view keeps its current items because refreshAdapter is
        // skipped.
        if (result == null || code <= 0) {
            if (!"pulldown".equals(pullType)) {
                this.pageIndex--;
            }
            if (msg != null && msg.length() > 0) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        if (result != null) {
            ArrayList<VideoXc> listDatas = (ArrayList<VideoXc>) result;
            scoresView.refreshAdapter(listDatas);
        }
    }

    /**
     * Walks the four colours in order; ci 4 wraps to 0 before the read, so the fifth call returns
     * the first colour again.
     */
    private int getBgColor() {
        if (ci >= bgcolors.length) {
            ci = 0;
        }
        String color = bgcolors[ci];
        ci++;
        return Color.parseColor(color);
    }

    @Override
    public void cancelAllRequest(String... tag) {
        scoresModel.cancelAllRequest();
    }
}

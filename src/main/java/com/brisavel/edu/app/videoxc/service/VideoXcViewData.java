/*
 * View contract the presenters drive after each load: stop the refresh indicator, hide loading,
 * and show a new VideoXc list.
 */
package com.brisavel.edu.app.videoxc.service;

import com.brisavel.edu.app.base.IView;
import com.brisavel.edu.app.videoxc.model.VideoXc;

import java.util.List;

public interface VideoXcViewData extends IView {

    void finishRefreshing();

    void refreshAdapter(List<VideoXc> listDatas);

    int getAdapterItemCount();

    void hideLoadingView();
}

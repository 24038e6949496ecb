package com.brisavel.edu.app.main.view;

import com.brisavel.edu.app.base.IView;
import com.brisavel.edu.app.main.bean.ScoreBean;

import java.util.List;

public interface IScoresView extends IView {
    void hideLoadingView();

    void finishRefreshing();

    void refreshAdapter(List<ScoreBean> list);

    int getAdapterItemCount();
}

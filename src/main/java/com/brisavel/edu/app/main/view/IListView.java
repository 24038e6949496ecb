package com.brisavel.edu.app.main.view;

import com.brisavel.edu.app.base.IView;

import java.util.List;

/** A screen that shows one paged list: the ranking, score and national-defence lists. */
public interface IListView<T> extends IView {
    void hideLoadingView();

    void finishRefreshing();

    void refreshAdapter(List<T> list);

    int getAdapterItemCount();
}

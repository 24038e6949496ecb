package com.brisavel.edu.app.main.view;

import com.brisavel.edu.app.base.IView;
import com.brisavel.edu.app.main.bean.OrderBean;

import java.util.List;

public interface IOrdersView extends IView {
    void hideLoadingView();

    void finishRefreshing();

    void refreshAdapter(List<OrderBean> list);

    int getAdapterItemCount();
}

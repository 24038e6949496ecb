/*
 * Callbacks a presenter uses to hand over a page of JieZouBean items and to close the refresh and
 * loading indicators.
 */
package com.brisavel.edu.app.accuracy.view;

import com.brisavel.edu.app.base.IView;
import com.brisavel.edu.app.main.bean.JieZouBean;

import java.util.List;

public interface IAccuracyView extends IView {
    void refreshAdapter(List<JieZouBean> jieZouBeanList);

    void finishRefreshing();

    void hideLoadingView();

    int getAdapterItemCount();
}

/*
 * Declares the view callbacks the rhythm presenter uses to stop loading indicators and show
 * fetched rhythm entries.
 */
package com.brisavel.edu.app.rhythm.view;

import com.brisavel.edu.app.base.IView;
import com.brisavel.edu.app.main.bean.JieZouBean;

import java.util.List;

public interface IRhythmView extends IView {

    void hideLoadingView();

    void finishRefreshing();

    void refreshAdapter(List<JieZouBean> list);

    int getAdapterItemCount();
}

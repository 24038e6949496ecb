/*
 * View contract for the comprehensive list. On each result the presenter closes the refresh
 * indicator, hides the loading view, fills the adapter and then reports the code.
 */
package com.brisavel.edu.app.comprehensive.view;

import com.brisavel.edu.app.base.IView;
import com.brisavel.edu.app.main.bean.JieZouBean;

import java.util.List;

public interface IComprehensiveView extends IView {

    /**
     * 隐藏加载，显示列表内容
     */
    void hideLoadingView();

    /**
     * 刷新列表
     * @param list
     */
    void refreshAdapter(List<JieZouBean> list);

    /**
     * 获取当前列表长度
     * @return
     */
    int getAdapterItemCount();

    /**
     * 关闭下拉刷新
     */
    void finishRefreshing();
}

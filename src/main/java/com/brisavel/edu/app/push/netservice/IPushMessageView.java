/*
 * Callbacks the presenter uses to stop refresh indicators, hide the spinner and hand a loaded page
 * of messages to the screen.
 */
package com.brisavel.edu.app.push.netservice;

import com.brisavel.edu.app.base.IView;
import com.brisavel.edu.app.push.model.PushMessage;

import java.util.List;

public interface IPushMessageView extends IView {

       int getAdapterItemCount();

       void refreshAdapter(List<PushMessage> messages) ;

    //终止所有滚动控件的刷新（上拉加载更多 和下拉刷新）
     void finishRefreshing();

     void hideLoadingView();
}

/*
 * Declares the callbacks a presenter uses to fill, refresh and query an exam result list screen.
 */
package com.brisavel.edu.app.test.view;

import com.brisavel.edu.app.base.IView;
import com.brisavel.edu.app.test.bean.ExamResultBean;

import java.util.List;

public interface IExamResultView extends IView{
     void refreshAdapter(List<ExamResultBean> data);
     void finishRefreshing();
     void hideLoadingView();
     int getAdapterItemCount();
}

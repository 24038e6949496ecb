/*
 * Declares callbacks for an exam list screen: list refresh, loading state, progress dialog, test
 * record creation results and moving to payment.
 */
package com.brisavel.edu.app.test.view;

import com.brisavel.edu.app.base.IView;
import com.brisavel.edu.app.test.bean.ExamBean;

import java.util.List;

public interface IExamView extends IView {
    void refreshAdapter(List<ExamBean> data);
    void finishRefreshing();
    void hideLoadingView();
    void onCreateTestRecords(int code, String msg);
     void jumpToPay();
    void showProgressDialog();
    void hidenProgressDialog();
    int getAdapterItemCount();
}

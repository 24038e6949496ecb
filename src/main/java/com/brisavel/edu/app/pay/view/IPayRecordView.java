/*
 * View contract for the pay record list and its progress dialog. pullDown is true when the items
 * are the first page.
 */
package com.brisavel.edu.app.pay.view;

import com.brisavel.edu.app.base.IView;
import com.brisavel.edu.app.pay.bean.PayRecordBean;

import java.util.List;

public interface IPayRecordView extends IView {
    void refreshAdapter(List<PayRecordBean> items, boolean pullDown);

    void showProgressDialog();

    void hidenProgressDialog();
}

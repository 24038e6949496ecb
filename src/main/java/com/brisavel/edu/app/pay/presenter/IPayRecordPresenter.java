/*
 * Presenter contract for loading pay records, one page per call.
 */
package com.brisavel.edu.app.pay.presenter;

import com.brisavel.edu.app.base.IPresenter;

public interface IPayRecordPresenter extends IPresenter {
    void payRecord(String type);
}

/*
 * Loads pay records page by page. payRecord moves the page counter and asks the model, and the
 * model reports back through onResult, which hands the list to the view. The counter is shared by
 * both calls, so onResult reads the page that was just requested.
 */
package com.brisavel.edu.app.pay.presenter.imp;

import android.content.Context;

import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.pay.model.IPayRecordModel;
import com.brisavel.edu.app.pay.model.impl.PayRecordModel;
import com.brisavel.edu.app.pay.presenter.IPayRecordPresenter;
import com.brisavel.edu.app.pay.view.IPayRecordView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class PayRecordPresenter implements IPayRecordPresenter, IModel.OnModelCallbackListener{
    private Context context;
    private IPayRecordModel mIPayRecordModel;
    private IPayRecordView mIPayRecordView;
    private static boolean mFirstError= true;
    private int pageSize = 10;
    /**
     * One-based page of the last request. It is reset to 1 on pull-down and rolled back when a
     * later page returns nothing.
     */
    private int pageIndex = 1;

    public PayRecordPresenter(Context context, IPayRecordView iFreePpView) {
        this.context = context;
        this.mIPayRecordView = iFreePpView;
        this.mIPayRecordModel = new PayRecordModel(this);
    }

    @Override
    public void payRecord(String type) {
        // Type must be non-null, and any value other than pulldown counts as load-more.
        if(type.equals("pulldown")){
            pageIndex=1;
        }else{
            pageIndex ++;
        }
        mIPayRecordModel.payRecord(pageIndex);
    }

    @Override
    public void onResult(Object data, int status, String msg) {
        mIPayRecordView.hidenProgressDialog();
        boolean isPullDown = false;
        // Only page 1 is reported to the view as a pull-down.
        if(pageIndex == 1){
            isPullDown = true;
        }
        if (data != null) {
            mIPayRecordView.refreshAdapter((ArrayList)data,isPullDown);
        }
        // Undoes the increment for a failed load-more so the next attempt asks for the same page.
        // For example, a null result for page 3 leaves pageIndex at 2, and the next load-more
        // requests page 3 again.
        if (data == null && pageIndex > 1) {
            pageIndex--;
        }
        Logger.e("==="+data);
    }

    @Override
    public void cancelAllRequest(String... tags) {
        mIPayRecordModel.cancelAllRequest();
    }
}

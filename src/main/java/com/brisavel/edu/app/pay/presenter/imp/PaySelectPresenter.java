/*
 * Mediates the payment selection screen. Each request method shows the progress dialog and calls
 * the model, and each model callback hides it again before updating the view. The constructor
 * registers this object with the model three times, as general result callback, Alipay listener
 * and WeChat Pay listener, so every reply from the model arrives here.
 */
package com.brisavel.edu.app.pay.presenter.imp;

import android.content.Context;

import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.pay.bean.WxPayBean;
import com.brisavel.edu.app.pay.model.IPaySelectModel;
import com.brisavel.edu.app.pay.model.impl.PaySelectModel;
import com.brisavel.edu.app.pay.presenter.IPaySelectPresenter;
import com.brisavel.edu.app.pay.view.IPaySelectView;
import com.lib.utils.AppToast;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class PaySelectPresenter implements IPaySelectPresenter, IModel.OnModelCallbackListener, IPaySelectModel.OnAliPayListener, IPaySelectModel.OnWxPayListener {
    private Context context;
    private IPaySelectView mIPaySelectView;
    private IPaySelectModel mIPaySelectModel;

    public PaySelectPresenter(Context context, IPaySelectView iFreePpView) {
        this.context = context;
        this.mIPaySelectView = iFreePpView;
        this.mIPaySelectModel = new PaySelectModel(this);
        mIPaySelectModel.setOnAliPayListener(this);
        mIPaySelectModel.setOnWxPayListener(this);
    }

    @Override
    public void vipMemeber() {
        mIPaySelectView.showProgressDialog();
        mIPaySelectModel.vipMember();
    }

    @Override
    public void vipMemeber(String type) {
        mIPaySelectView.showProgressDialog();
        mIPaySelectModel.vipMember(type);
    }

    @Override
    public void aliPay(String orderId) {
        mIPaySelectView.showProgressDialog();
        mIPaySelectModel.aliPay(orderId);
    }

    @Override
    public void wxPay(String orderId) {
        mIPaySelectView.showProgressDialog();
        mIPaySelectModel.wxPay(orderId);
    }

    @Override
    public void onResult(Object data, int status, String msg) {
        mIPaySelectView.hidenProgressDialog();
        Logger.e("msg=" + msg);
        // A null list leaves the view unchanged. Otherwise the data is cast to ArrayList, so the
        // model must return one.
        if (data != null) {
            mIPaySelectView.refreshAdapter((ArrayList) data);
        }
    }

    @Override
    public void cancelAllRequest(String... tags) {
        mIPaySelectModel.cancelAllRequest();
    }

    @Override
    public void onAliPayFinish(Object data) {
        mIPaySelectView.hidenProgressDialog();
        // Treats null, an empty string and the literal text null alike as a failed lookup of the
        // order data.
        if (data != null&&!"".equals(data)&&!"null".equals(data)) {
            Logger.e("msg=" + data);
            // The order string is passed to the view unchanged for it to launch Alipay.
            mIPaySelectView.startAliPay(String.valueOf(data));
        } else {
            AppToast.show(context, "获取商品信息失败");
            // Reports the failure to the view with status -1 as well as showing it as a toast.
            mIPaySelectView.result(-1, "获取商品信息失败");
        }
    }

    @Override
    public void onWxiPayFinish(int status, String msg, WxPayBean wxPayBean) {
        mIPaySelectView.hidenProgressDialog();
        Logger.e("" + status + "==" + msg + "====" + wxPayBean);
        // WeChat Pay results are passed through unchecked, so the view decides what a failed
        // status means.
        mIPaySelectView.startWxPay(status,msg,wxPayBean);
    }
}

/*
 * View contract for the payment selection screen. It shows the plan list, launches Alipay or
 * WeChat Pay with data prepared by the presenter, and controls the loading and refresh indicators.
 */
package com.brisavel.edu.app.pay.view;

import com.brisavel.edu.app.base.IView;
import com.brisavel.edu.app.pay.bean.PaySelectNewBean;
import com.brisavel.edu.app.pay.bean.WxPayBean;

import java.util.List;

public interface IPaySelectView extends IView {
    void refreshAdapter(List<PaySelectNewBean> items);

    void startAliPay(String text);

    void startWxPay(int code, String msg, WxPayBean wxPayBean);

    /**
     * 获取适配器里面子项的数量
     */
    int getAdapterItemCount();

    void showProgressDialog();

    void hidenProgressDialog();

    void hideLoadingView();

    public void finishRefreshing();
}

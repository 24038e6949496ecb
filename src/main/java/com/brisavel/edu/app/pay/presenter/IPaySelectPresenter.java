/*
 * Presenter contract for starting VIP member requests and Alipay or WeChat Pay payments by order
 * id.
 */
package com.brisavel.edu.app.pay.presenter;

import com.brisavel.edu.app.base.IPresenter;

public interface IPaySelectPresenter extends IPresenter {
    void vipMemeber();

    void vipMemeber(String type);

    void aliPay(String orderId);

    void wxPay(String orderId);
}

/*
 * Model contract for the VIP purchase screen: it lists memberships, either all of them or those
 * found by an activity key, and starts WeChat or Alipay orders whose results come back through the
 * two listener interfaces.
 */
package com.brisavel.edu.app.pay.model;

import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.pay.bean.WxPayBean;

public interface IPaySelectModel extends IModel {

    interface OnAliPayListener{
        void onAliPayFinish(Object data);
    }

    interface OnWxPayListener{
        void onWxiPayFinish(int code, String msg, WxPayBean payData);
    }

    void setOnAliPayListener(OnAliPayListener onAliPayListener);
    void setOnWxPayListener(OnWxPayListener onWxPayListener);
    void wxPay(String vipMemberId);
    void aliPay(String vipMemberId);
    void vipMember();
    void vipMember(String vipKey);
}

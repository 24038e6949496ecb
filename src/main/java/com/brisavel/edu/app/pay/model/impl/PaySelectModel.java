/*
 * Calls the membership backend for the VIP purchase screen. Two GET requests load purchasable
 * memberships, either all of them or the ones matched by an activity key, and report to the
 * listener given to the constructor. Two other GET requests create a WeChat or Alipay order and
 * report to pay listeners set separately through setters. When an order succeeds, its id is stored
 * under "payOrderId" through the application-wide editor before the pay listener is called. The
 * student id is read from the user cache on every call.
 */
package com.brisavel.edu.app.pay.model.impl;

import com.alibaba.fastjson.JSON;
import com.brisavel.edu.app.base.BaseApplication;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.login.model.ICacheUser;
import com.brisavel.edu.app.pay.bean.AliPayResultBean;
import com.brisavel.edu.app.pay.bean.PaySelectNewBean;
import com.brisavel.edu.app.pay.bean.WxPayBean;
import com.brisavel.edu.app.pay.bean.WxPayParent;
import com.brisavel.edu.app.pay.model.IPaySelectModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PaySelectModel implements IPaySelectModel {


    private OnModelCallbackListener onModelCallbackListener;
    private ICacheUser cacheUser;
    private final String VIP_MEMEBER_URL = "https://app.music-course.example/musicProject/phone/vipMember/getList.do";//获取所有vip
    private final String VIP_MEMEBER_URL1 = "https://app.music-course.example/musicProject/phone/vipMember/findVipMemberByActivityKey.do";//获取活动vip
    private final String ALI_PAY_URL = "https://app.music-course.example/musicProject/phone/alipayPayment/getAlipay.do";
    private final String WX_PAY_URL = "https://app.music-course.example/musicProject/phone/wXPay/getWXPay.do";
    private final String WX_PAY_URL_2024 = "https://app.music-course.example/musicProject/phone/wXPay/getWXPay_2024_1.do";
    private final String ALI_PAY_URL_2024 = "https://app.music-course.example/musicProject/phone/alipayPayment/getAlipay_2024_1.do";
    /**
     * Null until the matching setter runs; wxPay and aliPay call these listeners without a null
     * check, so the setters must be called before any pay response can arrive.
     */
    private OnWxPayListener mOnWxPayListener;
    private OnAliPayListener mOnAliPayListener;

    @Override
    public void setOnAliPayListener(OnAliPayListener onAliPayListener) {
        this.mOnAliPayListener = onAliPayListener;
    }

    @Override
    public void setOnWxPayListener(OnWxPayListener onWxPayListener) {
        this.mOnWxPayListener = onWxPayListener;
    }

    public PaySelectModel(OnModelCallbackListener onModelCallbackListener) {
        this.onModelCallbackListener = onModelCallbackListener;
        cacheUser = new MmkvCache();
    }

    @Override
    public void cancelAllRequest(String... tags) {

    }

    @Override
    public void wxPay(String vipMemberId) {
        Map<String, String> params = new HashMap<>();
        params.put("studentId", cacheUser.getUserId());
        params.put("vipMemberId", vipMemberId);
        OkGo.<String>get(WX_PAY_URL_2024)
                .params(params)
                .tag("WX_PAY_URL")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        AjaxResult ajaxResult = new AjaxResult(response.body());
                        int result = ajaxResult.getCode();
                        WxPayBean wxPayBean = null;
                        // On a positive code the payload holds both the client pay data and the
                        // created order; the pay data goes to the listener and the order id is
                        // saved.
                        if (result > 0) {
                            WxPayParent wxPayParent = JSON.parseObject(JSON.toJSONString(ajaxResult.getData()), WxPayParent.class);
                            wxPayBean = wxPayParent.getPayData();
                            BaseApplication.editor.putString("payOrderId", wxPayParent.getOrder().getOrderId());
                            BaseApplication.editor.apply();
                        }
                        // The listener always gets the server code and message; the bean stays
                        // null when the code is not positive.
                        mOnWxPayListener.onWxiPayFinish(result, ajaxResult.getMsg(), wxPayBean);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network error reports -1 with a null message and a null bean, unlike
                        // the list calls, which pass a retry message.
                        mOnWxPayListener.onWxiPayFinish(-1, null, null);
                    }
                });
    }

    @Override
    public void vipMember() {
        Map<String, String> params = new HashMap<>();
        params.put("studentId", cacheUser.getUserId());
        OkGo.<String>get(VIP_MEMEBER_URL)
                .params(params)
                .tag("VIP_MEMEBER_URL")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        AjaxResult ajaxResult = new AjaxResult(response.body());
                        int result = ajaxResult.getCode();
                        ArrayList<PaySelectNewBean> payOrderBeans = null;
                        // Same success rule as the payment-record fetch: a positive code yields a
                        // parsed list, anything else passes null.
                        if (result > 0) {
                            payOrderBeans = (ArrayList<PaySelectNewBean>) JSON.parseArray(JSON.toJSONString(ajaxResult.getJSONArrayData()), PaySelectNewBean.class);
                        }
                        onModelCallbackListener.onResult(payOrderBeans, result, ajaxResult.getMsg());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        onModelCallbackListener.onResult(null, -1, "网络问题,请重试奥");
                    }
                });
    }

    @Override
    public void vipMember(String vipKey) {
        Map<String, String> params = new HashMap<>();
        params.put("studentId", cacheUser.getUserId());
        params.put("activityKey", vipKey);
        OkGo.<String>get(VIP_MEMEBER_URL1)
                .params(params)
                .tag("VIP_MEMEBER_URL1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Unlike vipMember(), this variant always passes a list, empty when the
                        // code is not positive and holding one element on success; only a network
                        // error passes null.
                        ArrayList<PaySelectNewBean> list=new ArrayList<>();
                        AjaxResult ajaxResult = new AjaxResult(response.body());
                        int result = ajaxResult.getCode();
                        if (result > 0) {
                            // The server returns a single membership here, so it is wrapped in a
                            // list and the listener receives the same type as for the full list.
                            PaySelectNewBean parseObject = JSON.parseObject(JSON.toJSONString(ajaxResult.getData()), PaySelectNewBean.class);
                            list.add(parseObject);
                        }
                        onModelCallbackListener.onResult(list, result, ajaxResult.getMsg());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        onModelCallbackListener.onResult(null, -1, "网络问题,请重试奥");
                    }
                });
    }

    @Override
    public void aliPay(String vipMemberId) {
        Map<String, String> params = new HashMap<>();
        params.put("studentId", cacheUser.getUserId());
        params.put("vipMemberId", vipMemberId);
        OkGo.<String>get(ALI_PAY_URL_2024)
                .params(params)
                .tag("ALI_PAY_URL")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        AjaxResult ajaxResult = new AjaxResult(response.body());
                        int result = ajaxResult.getCode();
                        // Starts empty, so a non-positive code gives the listener the same value
                        // as a network error.
                        String notarizedPayData = "";
                        if (result > 0) {
                            // The pay data string from the payload is what goes to the listener as
                            // the Object result.
                            AliPayResultBean aliPayResultBean = JSON.parseObject(JSON.toJSONString(ajaxResult.getData()), AliPayResultBean.class);
                            notarizedPayData = aliPayResultBean.getPayData();
                            BaseApplication.editor.putString("payOrderId", aliPayResultBean.getOrder().getOrderId());
                            BaseApplication.editor.apply();
                        }

                        Logger.e("支付："+notarizedPayData);
                        mOnAliPayListener.onAliPayFinish(notarizedPayData);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        mOnAliPayListener.onAliPayFinish("");
                    }
                });
    }
}

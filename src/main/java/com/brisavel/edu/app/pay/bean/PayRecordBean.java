/*
 * One row of payment history as the server sends it: plan name, amount, pay method, creation time
 * and order status, each kept as text.
 */
package com.brisavel.edu.app.pay.bean;

/**
 * 支付记录
 */
public class PayRecordBean {
    private String vipMemberName;
    /**
     * The amount stays a string, so any arithmetic needs parsing first.
     */
    private String orderMoney;
    private String paymentMethod;
    private String createTime;
    /**
     * Status is the server's raw value; no mapping to labels happens here.
     */
    private String orderStatus;

    public String getVipMemberName() {
        return vipMemberName;
    }

    public void setVipMemberName(String vipMemberName) {
        this.vipMemberName = vipMemberName;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}

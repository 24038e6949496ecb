/*
 * Bean the JSON parser fills with the placed order's id.
 */
package com.brisavel.edu.app.pay.bean;

/**
 * 会员支付下单返回的订单
 */
public class OrderBean1 {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}

/*
 * Pairs WxPayBean pay data with an OrderBean1 order; same shape as AliPayResultBean, except that
 * the pay data here is an object.
 */
package com.brisavel.edu.app.pay.bean;

public class WxPayParent {
    private WxPayBean payData;
    private OrderBean1 order;

    public WxPayBean getPayData() {
        return payData;
    }

    public void setPayData(WxPayBean payData) {
        this.payData = payData;
    }

    public OrderBean1 getOrder() {
        return order;
    }

    public void setOrder(OrderBean1 order) {
        this.order = order;
    }
}

/*
 * Holds a payment response that pairs an OrderBean1 order with a pay data string; the accessors
 * only read and write these two fields.
 */
package com.brisavel.edu.app.pay.bean;

public class AliPayResultBean {
    private OrderBean1 order;
    private String payData;

    public OrderBean1 getOrder() {
        return order;
    }

    public void setOrder(OrderBean1 order) {
        this.order = order;
    }

    public String getPayData() {
        return payData;
    }

    public void setPayData(String payData) {
        this.payData = payData;
    }


}

/*
 * Answer of order creation as a status, a message and the created order; all classes are
 * Serializable so the whole result can be passed to another screen.
 */
package com.brisavel.edu.app.activity.model;

import java.io.Serializable;

/**
 * 下单结果：organizationServeOrder/createOrder.do，交给 PayDetailActivity 确认支付。
 */
public class PayDetail implements Serializable {
    private String status;
    private String massage;
    private ObjBean obj;

    public String getStatus() {
        return status;
    }

    public String getMassage() {
        return massage;
    }

    public ObjBean getObj() {
        return obj;
    }

    /**
     * Must stay Serializable: serializing the outer object also serializes this one, and a
     * non-serializable class here would throw.
     */
    public static class ObjBean implements Serializable {
        private String orderId;
        private String orderName;
        private String imgUrl;
        private String orderAmount;
        /**
         * Separate from orderAmount; both are text shown as given.
         */
        private String payableAmount;
        private String cashCouponName;
        /**
         * Quantity is an int here, unlike the string quantity in the order detail.
         */
        private int num;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderName() {
            return orderName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public String getPayableAmount() {
            return payableAmount;
        }

        public String getCashCouponName() {
            return cashCouponName;
        }

        public int getNum() {
            return num;
        }
    }
}

/*
 * Wraps the coupon-list answer as a status string and a list of coupons.
 */
package com.brisavel.edu.app.activity.model;

import com.brisavel.edu.app.bean.EyxzDetailBean;

import java.util.List;

/**
 * 下单时可用的优惠券：cashCoupon/getUseableCashCouponList.do；id 即下单的 cashCouponId。
 */
public class CashCoupon {
    private String status;
    private List<ObjBean> obj;

    public String getStatus() {
        return status;
    }

    /**
     * Stays null if nothing has set the list.
     */
    public List<ObjBean> getObj() {
        return obj;
    }

    /** 与详情页 cashCoupons 同一种优惠券 */
    public static class ObjBean extends EyxzDetailBean.ObjBean.CashCouponsBean {
    }
}

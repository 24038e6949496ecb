/*
 * Plain data holder for one entry of the user's coupon list, with getters and setters for each
 * text field.
 */
package com.brisavel.edu.app.activity.model;

/**
 * 我的优惠券：cashCoupon/getCashCouponList.do 的一项；couponState 为 NOT_USED / USED / EXPIRED。
 */
public class CouponModel {
    private String name;
    /**
     * The amount is kept as text, so any sum or comparison needs parsing first.
     */
    private String money;
    private String expirationTime;
    /**
     * A plain string, so state checks must compare text exactly, including case.
     */
    private String couponState;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public String getCouponState() {
        return couponState;
    }

    public void setCouponState(String couponState) {
        this.couponState = couponState;
    }
}

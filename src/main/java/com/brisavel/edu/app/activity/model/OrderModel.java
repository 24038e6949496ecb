/*
 * Plain data holder for one order-list row: id, name, image, amount, state and creation time, all
 * kept as text with getters and setters.
 */
package com.brisavel.edu.app.activity.model;

/**
 * 我的订单列表项（orderStateType: WAIT | PAID | CANCELED | VERIFICATION_DONE）
 */
public class OrderModel {
    private String id;
    private String orderName;
    private String imgUrl;
    /**
     * Amount stays a string, so it is shown as given without rounding.
     */
    private String orderAmount;
    /**
     * The state is free text: code must compare it with equals against the listed values, and an
     * unknown value matches none of them.
     */
    private String orderStateType;
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderStateType() {
        return orderStateType;
    }

    public void setOrderStateType(String orderStateType) {
        this.orderStateType = orderStateType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}

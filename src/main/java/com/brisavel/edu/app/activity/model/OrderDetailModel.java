/*
 * Plain data holder for one order's details: order number and name, image, the serving
 * organization's id, address and phone, the student's phone, quantity, amounts, three timestamps
 * and a code address. Every field is a String with a matching getter and setter, so nothing here
 * checks or converts values.
 */
package com.brisavel.edu.app.activity.model;

/**
 * 订单详情（qrCodeUrl 为核销二维码）
 */
public class OrderDetailModel {
    private String orderNo;
    private String orderName;
    private String imgUrl;
    private String organizationServeId;
    private String organizationAddress;
    private String organizationPhone;
    private String studentPhone;
    /**
     * Quantity is text too, so arithmetic on it needs parsing, and a non-numeric value would fail
     * there rather than here.
     */
    private String num;
    /**
     * The order total and the paid amount are held separately; both are text, so no rounding or
     * currency handling happens in this class.
     */
    private String orderAmount;
    private String paymentAmount;
    /**
     * The three times are strings in whatever format the answer uses; none is parsed here, and an
     * unset one stays null.
     */
    private String createTime;
    private String paymentTime;
    private String consumeTime;
    /**
     * Only the address of the code image is kept; loading and showing it is left to the view.
     */
    private String qrCodeUrl;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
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

    public String getOrganizationServeId() {
        return organizationServeId;
    }

    public void setOrganizationServeId(String organizationServeId) {
        this.organizationServeId = organizationServeId;
    }

    public String getOrganizationAddress() {
        return organizationAddress;
    }

    public void setOrganizationAddress(String organizationAddress) {
        this.organizationAddress = organizationAddress;
    }

    public String getOrganizationPhone() {
        return organizationPhone;
    }

    public void setOrganizationPhone(String organizationPhone) {
        this.organizationPhone = organizationPhone;
    }

    public String getStudentPhone() {
        return studentPhone;
    }

    public void setStudentPhone(String studentPhone) {
        this.studentPhone = studentPhone;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getConsumeTime() {
        return consumeTime;
    }

    public void setConsumeTime(String consumeTime) {
        this.consumeTime = consumeTime;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }
}

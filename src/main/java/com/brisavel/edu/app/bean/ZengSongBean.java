/*
 * Holds one gift record with its id, gift name, status string, courier name and number, and
 * creation time. Every field has a getter and a setter.
 */
package com.brisavel.edu.app.bean;

/**
 * 赠品记录（status: TO_RECEIVE 待领取、ALREADY_DELIVERED 已发货、其余为待发货）
 */
public class ZengSongBean {
    private String id;
    private String giftName;
    /**
     * status is a plain String, so comparisons must match the exact text, case included.
     */
    private String status;
    /**
     * courierName and courierNumber stay null until set, so check them before display.
     */
    private String courierName;
    private String courierNumber;
    /**
     * createTime is a primitive long and reads 0 when unset.
     */
    private long createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCourierName() {
        return courierName;
    }

    public void setCourierName(String courierName) {
        this.courierName = courierName;
    }

    public String getCourierNumber() {
        return courierNumber;
    }

    public void setCourierNumber(String courierNumber) {
        this.courierNumber = courierNumber;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}

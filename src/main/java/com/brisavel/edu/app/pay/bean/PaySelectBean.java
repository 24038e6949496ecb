/*
 * Serializable holder for one VIP plan option: id, title, a count, a date-state string and two
 * prices. Being Serializable, it can be written with Java object serialization; all fields are
 * plain values with getters and setters.
 */
package com.brisavel.edu.app.pay.bean;

import java.io.Serializable;

/*
 * VIP所需字段
 */
public class PaySelectBean implements Serializable {
   private   String id;
    private String vip_title;
    /**
     * Primitive int, so it reads 0 until set.
     */
    private int vip_number;
    private String vipDateState;
    /**
     * Both prices are doubles with no currency, rounding or checks applied here; each getter
     * returns the value exactly as it was set.
     */
    private double vip_originalPrice;
    private double vip_currentPrice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVip_title() {
        return vip_title;
    }

    public void setVip_title(String vip_title) {
        this.vip_title = vip_title;
    }

    public int getVip_number() {
        return vip_number;
    }

    public void setVip_number(int vip_number) {
        this.vip_number = vip_number;
    }

    public String getVipDateState() {
        return vipDateState;
    }

    public void setVipDateState(String vipDateState) {
        this.vipDateState = vipDateState;
    }

    public double getVip_originalPrice() {
        return vip_originalPrice;
    }

    public void setVip_originalPrice(double vip_originalPrice) {
        this.vip_originalPrice = vip_originalPrice;
    }

    public double getVip_currentPrice() {
        return vip_currentPrice;
    }

    public void setVip_currentPrice(double vip_currentPrice) {
        this.vip_currentPrice = vip_currentPrice;
    }
}

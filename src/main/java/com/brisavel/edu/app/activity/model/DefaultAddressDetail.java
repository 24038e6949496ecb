/*
 * Answer carrying a status, a message and one address.
 */
package com.brisavel.edu.app.activity.model;

/**
 * 默认收货地址
 */
public class DefaultAddressDetail {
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
     * Extends the address-list entry, so a default address can go wherever a list entry is
     * accepted.
     */
    public static class ObjBean extends ListAddressDetail.ObjBean {
    }
}

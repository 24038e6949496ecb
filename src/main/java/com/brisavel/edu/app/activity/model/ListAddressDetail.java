/*
 * Answer holding a status, a message and a list of address entries.
 */
package com.brisavel.edu.app.activity.model;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表
 */
public class ListAddressDetail {
    private String status;
    private String massage;
    /**
     * Null until set.
     */
    private List<ObjBean> obj;

    public String getStatus() {
        return status;
    }

    public String getMassage() {
        return massage;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    /**
     * Serializable, so an entry can travel in an Intent or Bundle; fields have getters only and
     * are never assigned inside this class.
     */
    public static class ObjBean implements Serializable {
        private String id;
        private String name;
        private String phone;
        private String addr;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddr() {
            return addr;
        }
    }
}

/*
 * Holds a list reply: a status string and the service entries in obj. Each entry carries an id, a
 * name, the number of people served, a sku name, and imgs as a single string, unlike the detail
 * reply, where images come as a list of objects. Only getters exist.
 */
package com.brisavel.edu.app.bean;

import java.util.List;

/**
 * 机构服务（研学）列表：organizationServe/getList.do；imgs 为首图路径。
 */
public class EyxzBeanNew {
    private String status;
    private List<ObjBean> obj;

    public String getStatus() {
        return status;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private String id;
        private String name;
        private int servePeopleNumber;
        private String skuName;
        private String imgs;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getServePeopleNumber() {
            return servePeopleNumber;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getImgs() {
            return imgs;
        }
    }
}

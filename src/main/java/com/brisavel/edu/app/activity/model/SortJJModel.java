/*
 * Holds a status, a message and the list of categories, each just an id and a display text.
 */
package com.brisavel.edu.app.activity.model;

import java.util.List;

/**
 * Answer of the gold-paper category list (goldCouponType/findAllList..do), parsed directly.
 */
public class SortJJModel {
    private String status;
    private String massage;
    /**
     * Null until set, so a missing list must be handled before use.
     */
    private List<ObjBean> obj;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getMassage() { return massage; }
    public void setMassage(String massage) { this.massage = massage; }
    public List<ObjBean> getObj() { return obj; }
    public void setObj(List<ObjBean> obj) { this.obj = obj; }

    /**
     * One category; FirstJinJuanAdapter shows its text in each row.
     */
    public static class ObjBean {
        private String id;
        private String text;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
    }
}

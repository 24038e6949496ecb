/*
 * Holds a menu detail reply: a status and an obj with a remark. The fields are public and also
 * have getters.
 */
package com.brisavel.edu.app.bean;

/**
 * 首页菜单详情（/phone/homePageMenu/homePageMenuDetails.do）
 */
public class GridDetail {
    public String status;
    public ObjBean obj;

    public String getStatus() { return status; }
    public ObjBean getObj() { return obj; }

    public static class ObjBean {
        public String remark;

        public String getRemark() { return remark; }
    }
}

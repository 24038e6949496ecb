/*
 * Holds a module detail reply: a status and an obj with the module's name and remark, all read
 * through getters only.
 */
package com.brisavel.edu.app.bean;

/**
 * 首页功能模块详情（homePageFunctionalModuleDetails.do）：名称与图文说明
 */
public class JiGouBean {
    private String status;
    /**
     * obj stays null unless set, so check it before reading name or remark.
     */
    private ObjBean obj;

    public String getStatus() {
        return status;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private String name;
        private String remark;

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }
    }
}

/*
 * Response bean: a status string and a list of bound subjects. Each subject has an id, a name, a
 * class hour time and a class hour price.
 */
package com.brisavel.edu.app.im.bean;

import java.util.List;

/**
 * 讲师已绑定的学科及课时设置（queryBindSubjectDataList.do）
 */
public class BindSubjectModel {
    private String status;
    /**
     * Null when the reply has no obj field, so check it before iterating.
     */
    private List<ObjBean> obj;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    /**
     * One bound subject. The class hour fields arrive and stay as strings, so any number parsing
     * or range check is left to the code that reads them.
     */
    public static class ObjBean {
        private String id;
        private String subjectsName;
        private String classHourTime;
        /**
         * Price per class hour, in the same string form the server sent.
         */
        private String classHourJyCurrency;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSubjectsName() {
            return subjectsName;
        }

        public void setSubjectsName(String subjectsName) {
            this.subjectsName = subjectsName;
        }

        public String getClassHourTime() {
            return classHourTime;
        }

        public void setClassHourTime(String classHourTime) {
            this.classHourTime = classHourTime;
        }

        public String getClassHourJyCurrency() {
            return classHourJyCurrency;
        }

        public void setClassHourJyCurrency(String classHourJyCurrency) {
            this.classHourJyCurrency = classHourJyCurrency;
        }
    }
}

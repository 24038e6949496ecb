/*
 * Response bean: a status and a list of subjects, each an id paired with its display text.
 */
package com.brisavel.edu.app.im.bean;

import java.util.List;

/**
 * 全部学科列表（queryAllSubjectDataList.do）
 */
public class SubjectModel {
    private String status;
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

    public static class ObjBean {
        private String id;
        /**
         * Display text only; the id is the value that identifies the subject.
         */
        private String text;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}

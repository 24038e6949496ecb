/*
 * Holds a teacher list result: a status, a message, an untyped membership value and a list of
 * ObjBean entries with id, name, image, audit status, live permission and introduction. The entry
 * text getters turn null or empty into "", while getObj and getLivePermission hand back whatever
 * was stored.
 */
package com.brisavel.edu.app.im.bean;

import android.text.TextUtils;

import java.util.List;

public class TeacherList {

    private String status;
    private String massage;
    private Object isMember;

    /**
     * Null until set, so callers should check it before iterating.
     */
    private List<ObjBean> obj;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMassage() {
        return massage;
    }

    public void setMassage(String massage) {
        this.massage = massage;
    }

    public Object getIsMember() {
        return isMember;
    }

    public void setIsMember(Object isMember) {
        this.isMember = isMember;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    public static class ObjBean {

        private String teacherId;
        private String fullName;
        private String img;
        private String auditStatus;
        /**
         * Boxed, and the getter returns it unchanged, so an unset value comes back as null; using
         * it directly in a condition such as if (getLivePermission()) would unbox it and throw
         * NullPointerException.
         */
        private Boolean livePermission;
        private String introduce;

        public String getTeacherId() {
            return TextUtils.isEmpty(teacherId) ? "" : teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public String getFullName() {
            return TextUtils.isEmpty(fullName) ? "" : fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getImg() {
            return TextUtils.isEmpty(img) ? "" : img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getAuditStatus() {
            // An empty or null status gives "", so comparing the result against a non-empty status
            // string is false rather than a crash.
            return TextUtils.isEmpty(auditStatus) ? "" : auditStatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public Boolean getLivePermission() {
            return livePermission;
        }

        public void setLivePermission(Boolean livePermission) {
            this.livePermission = livePermission;
        }

        public String getIntroduce() {
            return TextUtils.isEmpty(introduce) ? "" : introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }
    }
}

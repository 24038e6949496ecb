/*
 * Holds a list of live notice entries together with a status and message string. Each ObjBean
 * entry carries title, cover, start and end dates, state, organization, teacher, a view count and
 * a class hour value, and can be written with Java serialization. Most entry text getters return
 * "" in place of null or empty, so a list can be shown without null checks; getObj and
 * getClassHourNum return what was stored.
 */
package com.brisavel.edu.app.im.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class ZhiBoListModel {

    private String status;
    private String massage;
    /**
     * Null until setObj is called; check before iterating.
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

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    /**
     * Every field here is a String or an int, so the whole entry serializes with no extra types.
     */
    public static class ObjBean implements Serializable{

        /**
         * A fixed serialVersionUID keeps previously serialized entries readable after fields are
         * added, with new fields left at their defaults; changing this value makes reading older
         * data fail with InvalidClassException.
         */
        private static final long serialVersionUID = 1L;

        private String liveNoticeId;
        private String title;
        private String coverUrl;
        /**
         * Dates are held as text; when missing the getters return "", so any code parsing them
         * must handle the empty string.
         */
        private String startDate;
        private String endDate;
        private String liveNoticeState;
        /**
         * Held as text and returned as "" when missing, so arithmetic on it needs parsing that
         * accepts "".
         */
        private String jyCurrency;
        private String organizationId;
        private String organizationName;
        private String teacherId;
        private String teacherName;
        private String teacherImg;
        /**
         * A primitive that starts at 0, so an entry with no view count reports 0.
         */
        private int viewsNum;
        private String classHourNum;

        /**
         * Unlike the other String getters, this one returns the raw field, so it may be null.
         */
        public String getClassHourNum() {
            return classHourNum;
        }

        public void setClassHourNum(String classHourNum) {
            this.classHourNum = classHourNum;
        }

        public String getLiveNoticeId() {
            // Both null and "" give "", so every entry yields a usable, if possibly empty, id.
            return TextUtils.isEmpty(liveNoticeId) ? "" : liveNoticeId;
        }

        public void setLiveNoticeId(String liveNoticeId) {
            this.liveNoticeId = liveNoticeId;
        }

        public String getTitle() {
            return TextUtils.isEmpty(title) ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoverUrl() {
            return TextUtils.isEmpty(coverUrl) ? "" : coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getStartDate() {
            return TextUtils.isEmpty(startDate) ? "" : startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return TextUtils.isEmpty(endDate) ? "" : endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getLiveNoticeState() {
            return TextUtils.isEmpty(liveNoticeState) ? "" : liveNoticeState;
        }

        public void setLiveNoticeState(String liveNoticeState) {
            this.liveNoticeState = liveNoticeState;
        }

        public String getJyCurrency() {
            return TextUtils.isEmpty(jyCurrency) ? "" : jyCurrency;
        }

        public void setJyCurrency(String jyCurrency) {
            this.jyCurrency = jyCurrency;
        }

        public String getOrganizationId() {
            return TextUtils.isEmpty(organizationId) ? "" : organizationId;
        }

        public void setOrganizationId(String organizationId) {
            this.organizationId = organizationId;
        }

        public String getOrganizationName() {
            return TextUtils.isEmpty(organizationName) ? "" : organizationName;
        }

        public void setOrganizationName(String organizationName) {
            this.organizationName = organizationName;
        }

        public String getTeacherId() {
            return TextUtils.isEmpty(teacherId) ? "" : teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public String getTeacherName() {
            return TextUtils.isEmpty(teacherName) ? "" : teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getTeacherImg() {
            return TextUtils.isEmpty(teacherImg) ? "" : teacherImg;
        }

        public void setTeacherImg(String teacherImg) {
            this.teacherImg = teacherImg;
        }

        public int getViewsNum() {
            return viewsNum;
        }

        public void setViewsNum(int viewsNum) {
            this.viewsNum = viewsNum;
        }
    }
}

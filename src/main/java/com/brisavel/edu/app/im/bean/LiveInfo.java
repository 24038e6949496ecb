/*
 * Holds a response with a status, a message string, an untyped membership value and one live
 * record, read and written through plain accessors. The nested record implements Serializable, so
 * it can be written through Java serialization apart from the outer class, which does not
 * implement it. Its string getters map null or empty values to an empty string, and its three
 * counters are primitive ints that read 0 until set.
 */
package com.brisavel.edu.app.im.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class LiveInfo {

    private String status;
    private String massage;
    /**
     * Null until setObj runs; getObj returns the same instance, so edits to it show through this
     * response.
     */
    private ObjBean obj;
    private Object isMember;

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

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public Object getIsMember() {
        return isMember;
    }

    public void setIsMember(Object isMember) {
        this.isMember = isMember;
    }

    /**
     * Every instance field is a String or an int, so default Java serialization can write the
     * whole record without further Serializable types.
     */
    public static class ObjBean implements Serializable {

        private String liveNoticeId;
        private String title;
        private String liveNoticeState;
        private String coverUrl;
        private String startDate;
        private String endDate;
        private String jyCurrency;
        private String organizationId;
        private String organizationName;
        private String teacherId;
        private String teacherName;
        private String subjectName;
        private String teacherImg;
        /**
         * Primitive counters default to 0, so an unset value cannot be told apart from a real
         * count of zero.
         */
        private int viewsNum;
        private int peopleBuyNum;
        private int classHourNum;
        private static final long SerializableID = 1L;

        /**
         * isEmpty is true for null and for a zero-length string, so an unset subject name returns
         * an empty string and a stored value is returned unchanged.
         */
        public String getSubjectName() {
            if (TextUtils.isEmpty(subjectName)){
                return "";
            }
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        /**
         * Same empty-string fallback, so the id is never null when read and can be compared with
         * equals directly.
         */
        public String getLiveNoticeId() {
            if (TextUtils.isEmpty(liveNoticeId)){
                return "";
            }
            return liveNoticeId;
        }

        public void setLiveNoticeId(String liveNoticeId) {
            this.liveNoticeId = liveNoticeId;
        }

        public String getTitle() {
            if (TextUtils.isEmpty(title)){
                return "";
            }
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLiveNoticeState() {
            if (TextUtils.isEmpty(liveNoticeState)){
                return "";
            }
            return liveNoticeState;
        }

        public void setLiveNoticeState(String liveNoticeState) {
            this.liveNoticeState = liveNoticeState;
        }

        public String getCoverUrl() {
            if (TextUtils.isEmpty(coverUrl)){
                return "";
            }
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        /**
         * Dates are kept as text, so an unset date reads as an empty string; any parsing must
         * handle that case before converting.
         */
        public String getStartDate() {
            if (TextUtils.isEmpty(startDate)){
                return "";
            }
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            if (TextUtils.isEmpty(endDate)){
                return "";
            }
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        /**
         * Stored and returned as a String with the empty-string fallback, not as a number.
         */
        public String getJyCurrency() {
            if (TextUtils.isEmpty(jyCurrency)){
                return "";
            }
            return jyCurrency;
        }

        public void setJyCurrency(String jyCurrency) {
            this.jyCurrency = jyCurrency;
        }

        public String getOrganizationId() {
            if (TextUtils.isEmpty(organizationId)){
                return "";
            }
            return organizationId;
        }

        public void setOrganizationId(String organizationId) {
            this.organizationId = organizationId;
        }

        public String getOrganizationName() {
            if (TextUtils.isEmpty(organizationName)){
                return "";
            }
            return organizationName;
        }

        public void setOrganizationName(String organizationName) {
            this.organizationName = organizationName;
        }

        public String getTeacherId() {
            if (TextUtils.isEmpty(teacherId)){
                return "";
            }
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public String getTeacherName() {
            if (TextUtils.isEmpty(teacherName)){
                return "";
            }
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        /**
         * Never null when read; an unset image address comes back as an empty string.
         */
        public String getTeacherImg() {
            if (TextUtils.isEmpty(teacherImg)){
                return "";
            }
            return teacherImg;
        }

        public void setTeacherImg(String teacherImg) {
            this.teacherImg = teacherImg;
        }

        /**
         * Returns the primitive value directly, or 0 if it was never set.
         */
        public int getViewsNum() {
            return viewsNum;
        }

        public void setViewsNum(int viewsNum) {
            this.viewsNum = viewsNum;
        }

        public int getPeopleBuyNum() {
            return peopleBuyNum;
        }

        public void setPeopleBuyNum(int peopleBuyNum) {
            this.peopleBuyNum = peopleBuyNum;
        }

        public int getClassHourNum() {
            return classHourNum;
        }

        /**
         * Stores the value as given; no range check is made, so negative counts are kept.
         */
        public void setClassHourNum(int classHourNum) {
            this.classHourNum = classHourNum;
        }
    }
}

/*
 * Holds a teacher profile result: a status string, a message string, an untyped membership value
 * and one nested ObjBean with organization, teacher, count and sales fields. Most ObjBean getters
 * hide missing data: text fields come back as "" and the boxed counts as 0, so display code can
 * use them without null checks. The outer getters, getObj, getTotalRevenue and getSubjectNameList
 * return exactly what was stored, so those can still be null.
 */
package com.brisavel.edu.app.im.bean;

import android.text.TextUtils;

import com.lib.utils.StringUtils;

import java.util.List;

public class TeacherInfo {

    private String status;
    private String massage;
    private ObjBean obj;
    /**
     * Typed as Object, so it has no fixed shape; callers must check its runtime type before
     * casting or comparing it.
     */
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

    /**
     * Returns null until setObj is called, and every ObjBean getter needs a non-null result, so
     * check this first.
     */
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

    public static class ObjBean {

        private String organizationId;
        private String organizationName;
        private String organizationIntroduce;
        private String teacherId;
        private String teacherName;
        private String teacherImg;
        private String teacherIntroduce;
        /**
         * These three counts are boxed so that "never set" can be held as null, which the getters
         * below then fold into 0.
         */
        private Integer teacherLiveNum;
        private Integer teacherFansNum;
        private Integer teacherFollowNum;
        /**
         * Unlike the counts above, followStatus and totalBuyNum are primitives that start at 0, so
         * an unset value and a real 0 look the same.
         */
        private int followStatus;
        /**
         * Kept as text and returned unchanged, so unlike the other String getters it can return
         * null.
         */
        private String totalRevenue;
        private int totalBuyNum;
        private List<String> subjectNameList;

        public String getOrganizationId() {
            // TextUtils.isEmpty is true for both null and a zero-length string, so null becomes ""
            // and "abc" stays "abc"; a blank " " is not empty and is returned as is.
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

        public String getOrganizationIntroduce() {
            return TextUtils.isEmpty(organizationIntroduce) ? "" : organizationIntroduce;
        }

        public void setOrganizationIntroduce(String organizationIntroduce) {
            this.organizationIntroduce = organizationIntroduce;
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

        /**
         * These two use StringUtils.isEmpty rather than TextUtils for the "" fallback, so
         * StringUtils decides what counts as empty.
         */
        public String getTeacherImg() {
            return StringUtils.isEmpty(teacherImg) ? "" : teacherImg;
        }

        public void setTeacherImg(String teacherImg) {
            this.teacherImg = teacherImg;
        }

        public String getTeacherIntroduce() {
            return StringUtils.isEmpty(teacherIntroduce) ? "" : teacherIntroduce;
        }

        public void setTeacherIntroduce(String teacherIntroduce) {
            this.teacherIntroduce = teacherIntroduce;
        }

        /**
         * Counts are stored as Integer but exposed as int, so a missing count is returned as 0.
         */
        public int getTeacherLiveNum() {
            return teacherLiveNum == null ? 0 : teacherLiveNum;
        }

        /**
         * The int argument is autoboxed, so once a count is set through this setter the field can
         * no longer go back to null.
         */
        public void setTeacherLiveNum(int teacherLiveNum) {
            this.teacherLiveNum = teacherLiveNum;
        }

        public int getTeacherFansNum() {
            return teacherFansNum == null ? 0 : teacherFansNum;
        }

        public void setTeacherFansNum(int teacherFansNum) {
            this.teacherFansNum = teacherFansNum;
        }

        public int getTeacherFollowNum() {
            return teacherFollowNum == null ? 0 : teacherFollowNum;
        }

        public void setTeacherFollowNum(int teacherFollowNum) {
            this.teacherFollowNum = teacherFollowNum;
        }

        public int getFollowStatus() {
            return followStatus;
        }

        public void setFollowStatus(int followStatus) {
            this.followStatus = followStatus;
        }

        public String getTotalRevenue() {
            return totalRevenue;
        }

        public void setTotalRevenue(String totalRevenue) {
            this.totalRevenue = totalRevenue;
        }

        public int getTotalBuyNum() {
            return totalBuyNum;
        }

        public void setTotalBuyNum(int totalBuyNum) {
            this.totalBuyNum = totalBuyNum;
        }

        /**
         * Returns the stored list reference itself, which may be null; changes made by the caller
         * to the list show up in this object.
         */
        public List<String> getSubjectNameList() {
            return subjectNameList;
        }

        public void setSubjectNameList(List<String> subjectNameList) {
            this.subjectNameList = subjectNameList;
        }
    }
}

/*
 * Holds a response with a status, a message string, an untyped membership value and a list of
 * follow records, all set and read through plain accessors. Each record's string getters turn null
 * or empty values into an empty string, so callers need no null checks on them. The list getters
 * hand back whatever was stored, which is null until a setter runs.
 */
package com.brisavel.edu.app.im.bean;

import android.text.TextUtils;

import java.util.List;

public class AttentionModel {

    private String status;
    private String massage;
    /**
     * Typed as Object, so it keeps any value assigned; callers must check its runtime type before
     * casting.
     */
    private Object isMember;
    /**
     * getObj returns this same reference, so changes made to the returned list are seen through
     * the model.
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

    /**
     * One follow record; every String field is read through a getter with an empty-string
     * fallback, but the list is not.
     */
    public static class ObjBean {

        private String id;
        private String followTime;
        private String oppositeId;
        private String realName;
        private String sexName;
        private String headPortrait;
        private String nikeName;
        private String introduce;
        private String followStatus;
        private List<String> subjectNameList;

        public String getId() {
            // TextUtils.isEmpty is true for null and for a zero-length string, so an unset id
            // returns an empty string while a stored value such as "42" is returned as is.
            if (TextUtils.isEmpty(id)){
                return "";
            }
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFollowTime() {

            if (TextUtils.isEmpty(followTime)){
                return "";
            }
            return followTime;
        }

        public void setFollowTime(String followTime) {
            this.followTime = followTime;
        }

        public String getOppositeId() {
            if (TextUtils.isEmpty(oppositeId)){
                return "";
            }
            return oppositeId;
        }

        public void setOppositeId(String oppositeId) {
            this.oppositeId = oppositeId;
        }

        public String getRealName() {
            if (TextUtils.isEmpty(realName)){
                return "";
            }
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getSexName() {
            if (TextUtils.isEmpty(sexName)){
                return "";
            }
            return sexName;
        }

        public void setSexName(String sexName) {
            this.sexName = sexName;
        }

        public String getHeadPortrait() {
            if (TextUtils.isEmpty(headPortrait)){
                return "";
            }
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public String getNikeName() {
            if (TextUtils.isEmpty(nikeName)){
                return "";
            }
            return nikeName;
        }

        public void setNikeName(String nikeName) {
            this.nikeName = nikeName;
        }

        public String getIntroduce() {
            if (TextUtils.isEmpty(introduce)){
                return "";
            }
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        /**
         * Same fallback as the other string getters, so this is never null.
         */
        public String getFollowStatus() {
            if (TextUtils.isEmpty(followStatus)){
                return "";
            }
            return followStatus;
        }

        public void setFollowStatus(String followStatus) {
            this.followStatus = followStatus;
        }

        /**
         * No fallback here, so this returns null when no list was set and callers must check
         * before iterating.
         */
        public List<String> getSubjectNameList() {
            return subjectNameList;
        }

        public void setSubjectNameList(List<String> subjectNameList) {
            this.subjectNameList = subjectNameList;
        }
    }
}

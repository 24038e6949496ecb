/*
 * Holds a response with a status, a message string, an untyped membership value and a detail
 * object, read and written through plain accessors. The detail slot is typed as
 * TeacherInfo.ObjBean, so the nested ObjBean declared here, which carries organization fields and
 * three counters, is not what getObj returns. In that nested type the string getters map null or
 * empty values to an empty string, while the counters are boxed Integers returned as stored.
 */
package com.brisavel.edu.app.im.bean;

import android.text.TextUtils;

public class JigoDetail {

    private String status;
    private String massage;
    /**
     * Typed as TeacherInfo.ObjBean; it stays null until setObj is called.
     */
    private TeacherInfo.ObjBean obj;
    /**
     * Object-typed, so its runtime type depends on what was assigned.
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

    public TeacherInfo.ObjBean getObj() {
        return obj;
    }

    public void setObj(TeacherInfo.ObjBean obj) {
        this.obj = obj;
    }

    public Object getIsMember() {
        return isMember;
    }

    public void setIsMember(Object isMember) {
        this.isMember = isMember;
    }

    /**
     * Organization details; the String getters never return null, but the Integer getters may.
     */
    public static class ObjBean {

        private String id;
        private String organizationName;
        private String legalPersonName;
        private String legalPersonphone;
        private String businessLicenseUrl;
        private String contactName;
        private String contactPhone;
        private String introduce;
        private String totalBalance;
        /**
         * Integer rather than int, so an absent count stays null instead of becoming 0.
         */
        private Integer liveTotalNum;
        private Integer teacherNum;
        private Integer totalPurchaseNum;

        public String getId() {
            // isEmpty treats null and a zero-length string alike, so both return an empty string.
            if (TextUtils.isEmpty(id)){
                return "";
            }
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getLegalPersonName() {
            if (TextUtils.isEmpty(legalPersonName)){
                return "";
            }
            return legalPersonName;
        }

        public void setLegalPersonName(String legalPersonName) {
            this.legalPersonName = legalPersonName;
        }

        public String getLegalPersonphone() {
            if (TextUtils.isEmpty(legalPersonphone)){
                return "";
            }
            return legalPersonphone;
        }

        public void setLegalPersonphone(String legalPersonphone) {
            this.legalPersonphone = legalPersonphone;
        }

        public String getBusinessLicenseUrl() {
            if (TextUtils.isEmpty(businessLicenseUrl)){
                return "";
            }
            return businessLicenseUrl;
        }

        public void setBusinessLicenseUrl(String businessLicenseUrl) {
            this.businessLicenseUrl = businessLicenseUrl;
        }

        public String getContactName() {
            if (TextUtils.isEmpty(contactName)){
                return "";
            }
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getContactPhone() {
            if (TextUtils.isEmpty(contactPhone)){
                return "";
            }
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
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
         * The balance is stored as text. When it is unset this returns an empty string, and
         * Double.parseDouble on that throws NumberFormatException, so parse only after checking
         * for emptiness.
         */
        public String getTotalBalance() {
            if (TextUtils.isEmpty(totalBalance)){
                return "";
            }
            return totalBalance;
        }

        public void setTotalBalance(String totalBalance) {
            this.totalBalance = totalBalance;
        }

        /**
         * Boxed, so this returns null when never set; assigning it to an int unboxes it and throws
         * NullPointerException in that case.
         */
        public Integer getLiveTotalNum() {
            return liveTotalNum;
        }

        public void setLiveTotalNum(Integer liveTotalNum) {
            this.liveTotalNum = liveTotalNum;
        }

        public Integer getTeacherNum() {
            return teacherNum;
        }

        public void setTeacherNum(Integer teacherNum) {
            this.teacherNum = teacherNum;
        }

        /**
         * Same as the other counters: null unless set, with no zero default.
         */
        public Integer getTotalPurchaseNum() {
            return totalPurchaseNum;
        }

        public void setTotalPurchaseNum(Integer totalPurchaseNum) {
            this.totalPurchaseNum = totalPurchaseNum;
        }
    }
}

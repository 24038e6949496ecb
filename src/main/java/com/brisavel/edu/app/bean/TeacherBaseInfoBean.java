/*
 * Holds a teacher info reply: a status, a message field named massage, and a teacherBean with the
 * teacher's name, image, introduction, organization, fan and live counts, follow state, total buys
 * and total revenue. Every field has both a getter and a setter, so code can build or change a
 * reply as well as read it.
 */
package com.brisavel.edu.app.bean;

/**
 * 讲师基本信息（queryLiveTeacherInfo.do）
 */
public class TeacherBaseInfoBean {
    private String status;
    private String massage;
    /**
     * obj is null until set, so check it before reading any teacher field.
     */
    private teacherBean obj;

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

    public teacherBean getObj() {
        return obj;
    }

    public void setObj(teacherBean obj) {
        this.obj = obj;
    }

    /**
     * teacherBean is a static nested class, so it can be created without an outer
     * TeacherBaseInfoBean.
     */
    public static class teacherBean {
        private String teacherName;
        private String teacherImg;
        private String teacherIntroduce;
        private String organizationName;
        private String organizationIntroduce;
        /**
         * The counts are primitive ints and read 0 when unset, unlike teacherFollowNum.
         */
        private int teacherFansNum;
        private int teacherLiveNum;
        /** 1 已关注，-1 未关注，0 自己 */
        private Integer teacherFollowNum;
        private int totalBuyNum;
        /**
         * totalRevenue is kept as text, so parse it before any arithmetic.
         */
        private String totalRevenue;

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getTeacherImg() {
            return teacherImg;
        }

        public void setTeacherImg(String teacherImg) {
            this.teacherImg = teacherImg;
        }

        public String getTeacherIntroduce() {
            return teacherIntroduce;
        }

        public void setTeacherIntroduce(String teacherIntroduce) {
            this.teacherIntroduce = teacherIntroduce;
        }

        public String getOrganizationName() {
            return organizationName;
        }

        public void setOrganizationName(String organizationName) {
            this.organizationName = organizationName;
        }

        public String getOrganizationIntroduce() {
            return organizationIntroduce;
        }

        public void setOrganizationIntroduce(String organizationIntroduce) {
            this.organizationIntroduce = organizationIntroduce;
        }

        public int getTeacherFansNum() {
            return teacherFansNum;
        }

        public void setTeacherFansNum(int teacherFansNum) {
            this.teacherFansNum = teacherFansNum;
        }

        public int getTeacherLiveNum() {
            return teacherLiveNum;
        }

        public void setTeacherLiveNum(int teacherLiveNum) {
            this.teacherLiveNum = teacherLiveNum;
        }

        /**
         * Returns an Integer that is null when the value was never set. Comparing it to an int
         * unboxes it and then throws NullPointerException, so check for null first.
         */
        public Integer getTeacherFollowNum() {
            return teacherFollowNum;
        }

        public void setTeacherFollowNum(Integer teacherFollowNum) {
            this.teacherFollowNum = teacherFollowNum;
        }

        public int getTotalBuyNum() {
            return totalBuyNum;
        }

        public void setTotalBuyNum(int totalBuyNum) {
            this.totalBuyNum = totalBuyNum;
        }

        public String getTotalRevenue() {
            return totalRevenue;
        }

        public void setTotalRevenue(String totalRevenue) {
            this.totalRevenue = totalRevenue;
        }
    }
}

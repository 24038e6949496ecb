/*
 * Holds one answer of the course list: a status text, a message text and the list of course rows.
 * Each row keeps the card's display fields, the learner count and the creation time;
 * GoldCouponCourseRc extends the row class so recommended cards share this layout.
 */
package com.brisavel.edu.app.activity.model;

import java.util.List;

/**
 * Answer of the gold-paper course list (findGoldCouponCourseList.do), parsed directly.
 */
public class JJShopSort {
    private String status;
    private String massage;
    /**
     * Null until set; an empty list and a missing one are different cases for callers.
     */
    private List<ObjBean> obj;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getMassage() { return massage; }
    public void setMassage(String massage) { this.massage = massage; }
    public List<ObjBean> getObj() { return obj; }
    public void setObj(List<ObjBean> obj) { this.obj = obj; }

    /**
     * One course card: text fields for the title, image, subject and teacher, plus a learner count
     * and a creation time.
     */
    public static class ObjBean {
        private String id;
        private String title;
        private String imgUrl;
        private String subjectName;
        private String teacherName;
        private String teacherHeadPortrait;
        private String teacherSubjectName;
        /**
         * A primitive int, so an unset count reads as 0 rather than null.
         */
        private int learningNum;
        /** Epoch milliseconds. */
        private long createTime;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getImgUrl() { return imgUrl; }
        public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
        public String getSubjectName() { return subjectName; }
        public void setSubjectName(String subjectName) { this.subjectName = subjectName; }
        public String getTeacherName() { return teacherName; }
        public void setTeacherName(String teacherName) { this.teacherName = teacherName; }
        public String getTeacherHeadPortrait() { return teacherHeadPortrait; }
        public void setTeacherHeadPortrait(String teacherHeadPortrait) { this.teacherHeadPortrait = teacherHeadPortrait; }
        public String getTeacherSubjectName() { return teacherSubjectName; }
        public void setTeacherSubjectName(String teacherSubjectName) { this.teacherSubjectName = teacherSubjectName; }
        public int getLearningNum() { return learningNum; }
        public void setLearningNum(int learningNum) { this.learningNum = learningNum; }
        /**
         * Returns the raw millisecond value; formatting for display happens outside this class.
         */
        public long getCreateTime() { return createTime; }
        public void setCreateTime(long createTime) { this.createTime = createTime; }
    }
}

package com.brisavel.edu.app.activity.model;

/**
 * A recommended gold-paper course card (押题 / 考点 rows of the gold-paper home).
 */
public class GoldCouponCourseRc {
    private String id;
    private String title;
    private String imgUrl = "";
    private String subjectName;
    private String teacherName;
    private int learningNum;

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
    public int getLearningNum() { return learningNum; }
    public void setLearningNum(int learningNum) { this.learningNum = learningNum; }
}

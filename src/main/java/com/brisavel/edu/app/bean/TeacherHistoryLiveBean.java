/*
 * Same fields, accessors and constructors as StudentBuyBean but a separate class, so an instance
 * of one is not assignable to the other and a change to either class is not reflected in the
 * other. It is a mutable holder of ten Strings and one Date, filled through setters after the
 * empty constructor or all at once through the eleven-argument constructor.
 */
package com.brisavel.edu.app.bean;

import java.util.Date;

public class TeacherHistoryLiveBean {
    private String id;
    private String orderNo;
    /**
     * The only non-String field; the Date is stored and returned by reference, so changing the
     * object the getter returns also changes this bean.
     */
    private Date createTime;
    /**
     * Kept as text, so no amount is parsed or checked here; the caller converts it and handles
     * null or non-numeric values.
     */
    private String jyCurrency;
    private String liveNoticeId;
    private String liveNoticeName;
    private String liveNoticeCoverUrl;
    private String teacherId;
    private String teacherName;
    private String teacherImg;
    private String subjectName;

    @Override
    public String toString() {
        // Concatenation prints null fields as null, quotes the String fields and uses Date's own
        // toString for createTime, so that part follows the default time zone.
        return "StudentBuyBean{" +
                "id='" + id + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", createTime=" + createTime +
                ", jyCurrency='" + jyCurrency + '\'' +
                ", liveNoticeId='" + liveNoticeId + '\'' +
                ", liveNoticeName='" + liveNoticeName + '\'' +
                ", liveNoticeCoverUrl='" + liveNoticeCoverUrl + '\'' +
                ", teacherId='" + teacherId + '\'' +
                ", teacherName='" + teacherName + '\'' +
                ", teacherImg='" + teacherImg + '\'' +
                ", subjectName='" + subjectName + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getJyCurrency() {
        return jyCurrency;
    }

    public void setJyCurrency(String jyCurrency) {
        this.jyCurrency = jyCurrency;
    }

    public String getLiveNoticeId() {
        return liveNoticeId;
    }

    public void setLiveNoticeId(String liveNoticeId) {
        this.liveNoticeId = liveNoticeId;
    }

    public String getLiveNoticeName() {
        return liveNoticeName;
    }

    public void setLiveNoticeName(String liveNoticeName) {
        this.liveNoticeName = liveNoticeName;
    }

    public String getLiveNoticeCoverUrl() {
        return liveNoticeCoverUrl;
    }

    public void setLiveNoticeCoverUrl(String liveNoticeCoverUrl) {
        this.liveNoticeCoverUrl = liveNoticeCoverUrl;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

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

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    /**
     * Leaves every field null until its setter runs.
     */
    public TeacherHistoryLiveBean() {
    }

    /**
     * Arguments are assigned by position in field declaration order; ten are Strings, so swapping
     * two at a call site compiles and stores them in the wrong fields. The Date is kept by
     * reference, not copied.
     */
    public TeacherHistoryLiveBean(String id, String orderNo, Date createTime, String jyCurrency, String liveNoticeId, String liveNoticeName, String liveNoticeCoverUrl, String teacherId, String teacherName, String teacherImg, String subjectName) {
        this.id = id;
        this.orderNo = orderNo;
        this.createTime = createTime;
        this.jyCurrency = jyCurrency;
        this.liveNoticeId = liveNoticeId;
        this.liveNoticeName = liveNoticeName;
        this.liveNoticeCoverUrl = liveNoticeCoverUrl;
        this.teacherId = teacherId;
        this.teacherName = teacherName;
        this.teacherImg = teacherImg;
        this.subjectName = subjectName;
    }
}

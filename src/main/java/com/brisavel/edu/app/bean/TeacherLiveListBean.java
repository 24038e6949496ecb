/*
 * Holds one entry of a teacher's live-course list: two identifiers, start and end times, title,
 * cover image address, state, subject, lesson count, a purchased flag and a buyer count. It is a
 * plain mutable holder with no validation, filled either through the no-argument constructor and
 * setters or all at once through the full constructor.
 */
package com.brisavel.edu.app.bean;

// 开课直播 数据
public class TeacherLiveListBean {
    private String id;
    private String liveNoticeId;
    /**
     * Start and end times stay as raw strings; nothing here parses or compares them, so any format
     * rule belongs to whoever fills or reads them.
     */
    private String startDate;// 直播开始时间
    private String endDate;// 直播结束时间
    private String title;
    private String coverUrl;
    /**
     * Kept as a string, not an enum, so any value is accepted as given.
     */
    private String liveNoticeState;
    /**
     * Exposed as isBuy() and setBuy(), so by bean naming the property is "buy", not "isBuy".
     */
    private boolean isBuy;
    private String subjectName;//科目
    /**
     * Lesson count is a string, while buyNum below is an int that defaults to 0 when never set.
     */
    private String classHourNum;//课时数
    private int buyNum;

    /**
     * Leaves every string null, isBuy false and buyNum 0 until setters run.
     */
    public TeacherLiveListBean() {}

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLiveNoticeId() {
        return liveNoticeId;
    }

    public void setLiveNoticeId(String liveNoticeId) {
        this.liveNoticeId = liveNoticeId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getLiveNoticeState() {
        return liveNoticeState;
    }

    public void setLiveNoticeState(String liveNoticeState) {
        this.liveNoticeState = liveNoticeState;
    }

    public boolean isBuy() {
        return isBuy;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getClassHourNum() {
        return classHourNum;
    }

    public void setClassHourNum(String classHourNum) {
        this.classHourNum = classHourNum;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    /**
     * Parameters must follow the field order exactly; most are adjacent Strings, so swapping two
     * of them still compiles and silently stores values in the wrong fields.
     */
    public TeacherLiveListBean(String id, String liveNoticeId, String startDate, String endDate, String title, String coverUrl, String liveNoticeState, boolean isBuy, String subjectName, String classHourNum, int buyNum) {
        this.id = id;
        this.liveNoticeId = liveNoticeId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.title = title;
        this.coverUrl = coverUrl;
        this.liveNoticeState = liveNoticeState;
        this.isBuy = isBuy;
        this.subjectName = subjectName;
        this.classHourNum = classHourNum;
        this.buyNum = buyNum;
    }
}

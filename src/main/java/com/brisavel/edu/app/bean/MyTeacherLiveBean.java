/*
 * Holds one past live record for a teacher: id, title, cover, subject, class hours, start time,
 * whether it was bought and how many buys. Every field has a getter and a setter.
 * StudentBuyListBean extends this class without adding anything, so both share this shape.
 */
package com.brisavel.edu.app.bean;

import java.util.Date;

/**
 * 讲师的一条历史直播（录播）记录（queryHistoryLiveRecordingList.do）
 */
public class MyTeacherLiveBean {
    private String id;
    private String title;
    private String coverUrl;
    private String subjectName;
    /**
     * classHourNum is text, not a number.
     */
    private String classHourNum;
    private Date startDate;
    private boolean buy;
    private int buyNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    /**
     * Returns the stored Date itself, not a copy, so changing it changes this record.
     */
    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * The boolean getter is named getBuy rather than isBuy.
     */
    public boolean getBuy() {
        return buy;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }
}

package com.brisavel.edu.app.bean;

/**
 * 讲师收益页的一条直播记录（queryHistoryLiveRecordingList.do）
 */
public class StudentBuyListBean {
    private String id;
    private String title;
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

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }
}

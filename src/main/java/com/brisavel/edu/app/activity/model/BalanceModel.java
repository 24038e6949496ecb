/*
 * Plain data holder for one balance record; every field is text, with getters and setters for
 * whatever code fills it.
 */
package com.brisavel.edu.app.activity.model;

/**
 * 机构服务支付记录（余额明细）
 */
public class BalanceModel {
    private String userName;
    /**
     * Holds payment details as a JSON string; nothing here parses it, so readers must decode it
     * themselves.
     */
    private String payJsonStr;
    private String payState;
    private String createTime;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPayJsonStr() {
        return payJsonStr;
    }

    public void setPayJsonStr(String payJsonStr) {
        this.payJsonStr = payJsonStr;
    }

    public String getPayState() {
        return payState;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}

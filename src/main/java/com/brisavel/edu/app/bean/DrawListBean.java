/*
 * Mutable holder of nine String values with a plain getter and setter for each; only the implicit
 * no-argument constructor exists, so every field is null until set, and setters store any value
 * unchanged.
 */
package com.brisavel.edu.app.bean;

public class DrawListBean {
    private String id;
    /**
     * Despite the Long in its name this is a String, so the amount is neither parsed nor
     * range-checked here; the caller converts it and must handle null or non-numeric text.
     */
    private String withdrawMoneyLong;
    private String accountNum;
    /**
     * Held as text rather than a Date, so it keeps whatever format was set and is not parsed or
     * validated.
     */
    private String createTime;
    private String withdrawNo;
    private String auditInfo;
    private String realName;
    private String accountType;
    /**
     * Like accountType, a free string with no enum or check; any value set is returned as is.
     */
    private String studentWithdrawStatus;

    public String getAuditInfo() {
        return auditInfo;
    }

    public void setAuditInfo(String auditInfo) {
        this.auditInfo = auditInfo;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getWithdrawMoneyLong() {
        return withdrawMoneyLong;
    }

    public void setWithdrawMoneyLong(String withdrawMoneyLong) {
        this.withdrawMoneyLong = withdrawMoneyLong;
    }

    public String getAccountNum() {
        return accountNum;
    }

    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getWithdrawNo() {
        return withdrawNo;
    }

    public void setWithdrawNo(String withdrawNo) {
        this.withdrawNo = withdrawNo;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getStudentWithdrawStatus() {
        return studentWithdrawStatus;
    }

    public void setStudentWithdrawStatus(String studentWithdrawStatus) {
        this.studentWithdrawStatus = studentWithdrawStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

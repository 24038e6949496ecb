/*
 * Holds one record of eight string properties, each read and written through a plain getter and
 * setter with no checks or conversion. Three of the fields begin as empty strings, while the rest
 * stay null until set.
 */
package com.brisavel.edu.app.activity.model;

public class writerHisModel {

    /**
     * These three defaults make their getters return "" rather than null on a freshly built
     * object.
     */
    private String id = "";
    private String verificationState = "";
    private String orderNo = "";
    /**
     * The remaining five fields have no default, so callers must allow for null when they were
     * never set.
     */
    private String serveName;
    private String orderAmount;
    private String student;
    private String verificationTime;
    private String employee;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVerificationState() {
        return verificationState;
    }

    public void setVerificationState(String verificationState) {
        this.verificationState = verificationState;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getServeName() {
        return serveName;
    }

    public void setServeName(String serveName) {
        this.serveName = serveName;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getStudent() {
        return student;
    }

    public void setStudent(String student) {
        this.student = student;
    }

    public String getVerificationTime() {
        return verificationTime;
    }

    public void setVerificationTime(String verificationTime) {
        this.verificationTime = verificationTime;
    }

    public String getEmployee() {
        return employee;
    }

    public void setEmployee(String employee) {
        this.employee = employee;
    }
}

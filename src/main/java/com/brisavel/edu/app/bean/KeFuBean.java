/*
 * Holds three String values, each with a plain getter and setter; nothing is computed or checked,
 * and every field stays null until its setter is called.
 */
package com.brisavel.edu.app.bean;

public class KeFuBean {
    private String serviceTime;
    private String content;
    /**
     * Stored as plain text, so no phone format is validated or normalised here.
     */
    private String customerServicePhone;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCustomerServicePhone() {
        return customerServicePhone;
    }

    public void setCustomerServicePhone(String customerServicePhone) {
        this.customerServicePhone = customerServicePhone;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }
}

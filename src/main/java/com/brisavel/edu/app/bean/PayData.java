package com.brisavel.edu.app.bean;

public class PayData {
    private String putong;
    private String oneYear;
    private String overDay;

    public PayData(String putong, String oneYear, String overDay) {
        this.putong = putong;
        this.oneYear = oneYear;
        this.overDay = overDay;
    }

    public PayData() {
    }

    public String getPutong() {
        return putong;
    }

    public void setPutong(String putong) {
        this.putong = putong;
    }

    public String getOneYear() {
        return oneYear;
    }

    public void setOneYear(String oneYear) {
        this.oneYear = oneYear;
    }

    public String getOverDay() {
        return overDay;
    }

    public void setOverDay(String overDay) {
        this.overDay = overDay;
    }
}

/*
 * Holds one chart point as two strings, dataTime and taskNum. taskNum must be parsed to a number
 * before it is used as a value.
 */
package com.brisavel.edu.app.bean;

/**
 * 收益图表的一个点：日期（MM-dd）与当日收益
 */
public class TuBiaoBean {
    private String dataTime;
    private String taskNum;

    public String getDataTime() {
        return dataTime;
    }

    public void setDataTime(String dataTime) {
        this.dataTime = dataTime;
    }

    public String getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(String taskNum) {
        this.taskNum = taskNum;
    }
}

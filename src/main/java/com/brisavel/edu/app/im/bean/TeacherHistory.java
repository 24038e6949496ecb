/*
 * Response bean for daily earnings: a status and an obj holding two string lists that are read
 * side by side.
 */
package com.brisavel.edu.app.im.bean;

import java.util.List;

/**
 * 讲师每日收益统计（dueryDailyRevenueStatistics.do）：日期与收益一一对应
 */
public class TeacherHistory {
    private String status;
    private ObjBean obj;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        /**
         * Lists are paired by index: entry 2 of timeList is the day whose earnings are entry 2 of
         * earningList.
         */
        private List<String> timeList;
        private List<String> earningList;

        public List<String> getTimeList() {
            return timeList;
        }

        public void setTimeList(List<String> timeList) {
            this.timeList = timeList;
        }

        public List<String> getEarningList() {
            return earningList;
        }

        public void setEarningList(List<String> earningList) {
            this.earningList = earningList;
        }
    }
}

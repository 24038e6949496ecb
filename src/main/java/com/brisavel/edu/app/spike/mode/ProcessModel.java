/*
 * Models the server reply behind the balance and transaction-record screens: a status and massage
 * pair plus obj, which holds the available balance and a list of records. MyShouyiModel and
 * TiXianModel extend this class without adding anything, so they read the same fields. Fields are
 * public and the getters only return them. There are no setters and no null checks.
 */
package com.brisavel.edu.app.spike.mode;

import java.util.List;

/**
 * 金音币/提现进度、我的收益（MyShouyiModel）、提现页（TiXianModel）：可用余额及交易记录
 */
public class ProcessModel {
    public String status, massage;
    /**
     * Stays null until filled, like every other reference field here, so callers must check it
     * before calling getObj().getAvailableBalance().
     */
    public ObjBean obj;

    public String getStatus() { return status; }
    public String getMassage() { return massage; }
    public ObjBean getObj() { return obj; }

    public static class ObjBean {
        public String availableBalance;
        public List<StudentTransactionRecordDatasBean> studentTransactionRecordDatas;

        public String getAvailableBalance() { return availableBalance; }
        public List<StudentTransactionRecordDatasBean> getStudentTransactionRecordDatas() { return studentTransactionRecordDatas; }

        /**
         * transactionStatus: SUCCESS / 其他；operationType: WITHDRAW 提现 / 其他为佣金
         */
        public static class ListBean {
            /**
             * All five record fields are kept as text, amount included, so any parsing or
             * formatting of the amount happens in the caller.
             */
            public String day, time, amount, transactionStatus, operationType;

            public String getDay() { return day; }
            public String getTime() { return time; }
            public String getAmount() { return amount; }
            public String getTransactionStatus() { return transactionStatus; }
            public String getOperationType() { return operationType; }
        }

        /**
         * Adds nothing to ListBean and is the element type of studentTransactionRecordDatas, so
         * each record carries exactly the ListBean fields.
         */
        public static class StudentTransactionRecordDatasBean extends ListBean {
        }
    }
}

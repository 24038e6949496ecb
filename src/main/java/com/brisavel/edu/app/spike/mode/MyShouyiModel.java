package com.brisavel.edu.app.spike.mode;

import java.util.List;

/**
 * 我的收益：可提现余额及收益/提现记录
 */
public class MyShouyiModel {
    public String status, massage;
    public ObjBean obj;

    public String getStatus() { return status; }
    public String getMassage() { return massage; }
    public ObjBean getObj() { return obj; }

    public static class ObjBean {
        public String availableBalance;
        public List<ListBean> studentTransactionRecordDatas;

        public String getAvailableBalance() { return availableBalance; }
        public List<ListBean> getStudentTransactionRecordDatas() { return studentTransactionRecordDatas; }

        /**
         * transactionStatus: SUCCESS / 其他；operationType: WITHDRAW 提现 / 其他为佣金
         */
        public static class ListBean {
            public String day, time, amount, transactionStatus, operationType;

            public String getDay() { return day; }
            public String getTime() { return time; }
            public String getAmount() { return amount; }
            public String getTransactionStatus() { return transactionStatus; }
            public String getOperationType() { return operationType; }
        }
    }
}

package com.brisavel.edu.app.spike.mode;

/**
 * 提现页数据：可提现余额
 */
public class TiXianModel {
    public String status, massage;
    public ObjBean obj;

    public String getStatus() { return status; }
    public String getMassage() { return massage; }
    public ObjBean getObj() { return obj; }

    public static class ObjBean {
        public String availableBalance;

        public String getAvailableBalance() { return availableBalance; }
    }
}

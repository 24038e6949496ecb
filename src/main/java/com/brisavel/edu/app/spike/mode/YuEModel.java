package com.brisavel.edu.app.spike.mode;

/**
 * 金音币余额
 */
public class YuEModel {
    public String status, massage;
    public ObjBean obj;

    public String getStatus() { return status; }
    public String getMassage() { return massage; }
    public ObjBean getObj() { return obj; }

    public static class ObjBean {
        public String balance;

        public String getBalance() { return balance; }
    }
}

/*
 * Models the coin balance reply as a status plus obj, whose single balance field is kept as text;
 * fields are public and unset ones stay null.
 */
package com.brisavel.edu.app.spike.mode;

/**
 * 金音币余额
 */
public class YuEModel {
    public String status;
    public ObjBean obj;

    public String getStatus() { return status; }
    public ObjBean getObj() { return obj; }

    public static class ObjBean {
        public String balance;

        public String getBalance() { return balance; }
    }
}

// Server stand-in for the app's backend: the SMS gateway is not rebuilt; each request makes one code per phone,
// kept in the state's "smsLog" table and printed to the log. Only the latest code of a purpose is valid, once.
package com.brisavel.stub.server;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.List;

public final class Sms {
    private static final SecureRandom RANDOM = new SecureRandom();

    private Sms() {
    }

    public static String send(State s, String phone, String purpose) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        JSONObject row = new JSONObject(true);
        row.put("phone", phone);
        row.put("purpose", purpose);
        row.put("code", code);
        row.put("used", false);
        s.table("smsLog").add(row);
        System.out.println("[stub-server] SMS to " + phone + " (" + purpose + "): " + code);
        return code;
    }

    /** True (and the code is used up) if it is the latest unused code sent to the phone for this purpose. */
    public static boolean check(State s, String phone, String purpose, String code) {
        JSONObject row = latest(s, phone, purpose);
        if (row == null || row.getBooleanValue("used") || code == null || !code.trim().equals(row.getString("code"))) return false;
        row.put("used", true);
        return true;
    }

    /** Latest code sent to the phone (for the purpose, or any if null). */
    public static String last(State s, String phone, String purpose) {
        JSONObject row = latest(s, phone, purpose);
        return row == null ? null : row.getString("code");
    }

    private static JSONObject latest(State s, String phone, String purpose) {
        List<JSONObject> log = s.table("smsLog");
        for (int i = log.size() - 1; i >= 0; i--) {
            JSONObject r = log.get(i);
            if (r.getString("phone").equals(phone) && (purpose == null || purpose.equals(r.getString("purpose")))) return r;
        }
        return null;
    }
}

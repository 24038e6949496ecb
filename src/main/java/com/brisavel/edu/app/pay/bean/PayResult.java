/*
 * Wraps the map from the Alipay SDK's payV2 call into three string fields.
 */
package com.brisavel.edu.app.pay.bean;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 的同步返回：resultStatus（"9000" 为成功）、result、memo
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves every field null instead of throwing.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // Braces show each value's bounds, so empty and null values stay visible.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}

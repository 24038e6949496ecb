/*
 * Maps the JSON found in a successful Alipay result string; only the trade response's timestamp is
 * read.
 */
package com.brisavel.edu.app.pay.bean;

/**
 * 支付宝支付成功后 PayResult.result 的内容
 */
public class ALiBackBean {
    /**
     * Named exactly like the JSON key so the parser matches it by field name.
     */
    private AlipayTradeAppPayResponseBean alipay_trade_app_pay_response;

    public AlipayTradeAppPayResponseBean getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public void setAlipay_trade_app_pay_response(AlipayTradeAppPayResponseBean alipay_trade_app_pay_response) {
        this.alipay_trade_app_pay_response = alipay_trade_app_pay_response;
    }

    public static class AlipayTradeAppPayResponseBean {
        private String timestamp;

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }
}

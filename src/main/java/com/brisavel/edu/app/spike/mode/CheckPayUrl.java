/*
 * Maps the gift check made after a membership payment: a status string and an obj saying whether a
 * gift is waiting, with its record id and name.
 */
package com.brisavel.edu.app.spike.mode;

/**
 * 会员支付后是否有赠品待领取：{"status":"success","obj":{"state":true,"giftRecordId":"...","giftName":"..."}}
 */
public class CheckPayUrl {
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
         * A primitive boolean, so a missing state key reads as false.
         */
        private boolean state;
        /**
         * Id of the gift record; null when the response has none.
         */
        private String giftRecordId;
        private String giftName;

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public String getGiftRecordId() {
            return giftRecordId;
        }

        public void setGiftRecordId(String giftRecordId) {
            this.giftRecordId = giftRecordId;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }
    }
}

/*
 * Maps the user-agreement response; only obj is mapped, so the response's status is not kept.
 */
package com.brisavel.edu.app.spike.mode;

/**
 * 用户协议地址：{"status":"success","obj":{"userAgreementUrl":"..."}}
 */
public class AgreementUrl {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        /**
         * Address of the agreement page, as given by the server.
         */
        private String userAgreementUrl;

        public String getUserAgreementUrl() {
            return userAgreementUrl;
        }

        public void setUserAgreementUrl(String userAgreementUrl) {
            this.userAgreementUrl = userAgreementUrl;
        }
    }
}

/*
 * Models the goods share reply: status plus obj, holding the link, name, remark, image and
 * brokerage text for a share. It has only getters, so fields are read as filled from outside, and
 * any field absent from the reply stays null.
 */
package com.brisavel.edu.app.spike.mode;

/**
 * 商品分享信息：shareRecord/shareGoods.do。
 */
public class SpikeShare {
    private String status;
    private ObjBean obj;

    public String getStatus() {
        return status;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private String requestUrl;
        private String name;
        private String remark;
        private String imgUrl;
        /**
         * Kept as the server's text, with no numeric parsing.
         */
        private String sharedBrokerageSection;

        public String getRequestUrl() {
            return requestUrl;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getSharedBrokerageSection() {
            return sharedBrokerageSection;
        }
    }
}

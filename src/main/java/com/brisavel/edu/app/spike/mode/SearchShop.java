/*
 * Models the goods search reply: status and massage, plus obj as a plain list of hits. Each hit
 * carries its goods id, item id, SKU name, image and price. Every field is private with a getter
 * and setter pair that only reads or writes it. No defaults or checks are applied.
 */
package com.brisavel.edu.app.spike.mode;

import java.util.List;

/**
 * 商品搜索结果：organizationServe/searchGoods.do。
 */
public class SearchShop {
    private String status;
    private String massage;
    /**
     * Unlike SortModel, obj is the list itself with no wrapper object. It is null until set, and
     * the setter keeps the passed list reference.
     */
    private List<ObjBean> obj;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMassage() {
        return massage;
    }

    public void setMassage(String massage) {
        this.massage = massage;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    /**
     * One search hit. Both goodsId and goodsItemId are kept, so a caller can pass whichever id the
     * next request needs.
     */
    public static class ObjBean {
        private String goodsId;
        private String goodsItemId;
        private String goodsSkuName;
        private String goodsImg;
        /**
         * Stored as a String, so no numeric validation or rounding happens here.
         */
        private String goodsPrice;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsItemId() {
            return goodsItemId;
        }

        public void setGoodsItemId(String goodsItemId) {
            this.goodsItemId = goodsItemId;
        }

        public String getGoodsSkuName() {
            return goodsSkuName;
        }

        public void setGoodsSkuName(String goodsSkuName) {
            this.goodsSkuName = goodsSkuName;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }
    }
}

/*
 * Models the goods list reply: status and massage, plus obj as one page of goods entries. Each
 * entry holds its ids, name, image, normal and member price, and sold count. Fields are private
 * and reached only through getter and setter pairs that copy nothing and check nothing, so
 * whatever the parser or caller sets is returned unchanged.
 */
package com.brisavel.edu.app.spike.mode;

import java.util.List;

/**
 * 商品列表：getListGoodsDataByType.do（按分类 goodsTypeId 或专区 identification 分页）。
 */
public class ShopSort {
    private String status;
    private String massage;
    /**
     * One page of entries as a plain list. It stays null until setObj is called.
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
     * One goods card. Besides goodsId and goodsItemId it carries goodsSeckillId, so the same bean
     * can describe a flash-sale entry.
     */
    public static class ObjBean {
        private String goodsId;
        private String goodsItemId;
        /**
         * Kept as text. Nothing here tells whether it is empty for goods that are not on flash
         * sale, so callers should test it before use.
         */
        private String goodsSeckillId;
        private String name;
        private String imgUrl;
        /**
         * Both price and memberPrice are strings, so comparing or formatting them needs parsing by
         * the caller.
         */
        private String price;
        private String memberPrice;
        /**
         * The only numeric field. As an int it reads 0 when the reply leaves it out, so a missing
         * value cannot be told apart from zero sold.
         */
        private int soldCount;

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

        public String getGoodsSeckillId() {
            return goodsSeckillId;
        }

        public void setGoodsSeckillId(String goodsSeckillId) {
            this.goodsSeckillId = goodsSeckillId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(String memberPrice) {
            this.memberPrice = memberPrice;
        }

        public int getSoldCount() {
            return soldCount;
        }

        public void setSoldCount(int soldCount) {
            this.soldCount = soldCount;
        }
    }
}

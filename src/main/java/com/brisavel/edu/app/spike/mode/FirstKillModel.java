/*
 * One response shape serves two flash-sale requests: the page-data call fills the session list and
 * the goods call fills the goods list. ObjBean holds both lists, and GoodsSeckillsBean adds
 * nothing to RecommendGoodsBean, so goods rows and list rows carry the same fields that the
 * session and goods adapters bind from.
 */
package com.brisavel.edu.app.spike.mode;

import java.util.List;

/**
 * 秒杀：getFlashSalePageData.do 的场次(flashSaleRuleDatas)，getGoodsListByFlashSaleRuleId.do 的推荐商品(goodsSeckills)；
 * RecommendGoodsBean 是秒杀列表的一行。
 */
public class FirstKillModel {
    /**
     * Raw status text; no check of it happens in this class.
     */
    private String status;
    /**
     * Holds both lists; null if the response has no obj.
     */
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
         * A response lacking this key leaves the list null, so check it before use.
         */
        private List<FlashSaleRuleDatasBean> flashSaleRuleDatas;
        /**
         * Same rule: null when the response carries no goods list.
         */
        private List<GoodsSeckillsBean> goodsSeckills;

        public List<FlashSaleRuleDatasBean> getFlashSaleRuleDatas() {
            return flashSaleRuleDatas;
        }

        public void setFlashSaleRuleDatas(List<FlashSaleRuleDatasBean> flashSaleRuleDatas) {
            this.flashSaleRuleDatas = flashSaleRuleDatas;
        }

        public List<GoodsSeckillsBean> getGoodsSeckills() {
            return goodsSeckills;
        }

        public void setGoodsSeckills(List<GoodsSeckillsBean> goodsSeckills) {
            this.goodsSeckills = goodsSeckills;
        }

        /** 秒杀场次：开始时间与状态（已开抢/抢购中/即将开始） */
        public static class FlashSaleRuleDatasBean {
            private String id;
            private String startTime;
            /**
             * Display text that TimeAdapter binds as is.
             */
            private String stateStr;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getStateStr() {
                return stateStr;
            }

            public void setStateStr(String stateStr) {
                this.stateStr = stateStr;
            }
        }

        /**
         * Adds no fields, so it carries exactly the data of RecommendGoodsBean.
         */
        public static class GoodsSeckillsBean extends RecommendGoodsBean {
        }

        /**
         * Shared goods row: ids, name, prices, image path, stock counts and a row style.
         */
        public static class RecommendGoodsBean {
            private String goodsId;
            private String goodsItemId;
            /**
             * Flash-sale id of the goods; SpikeSearchActivity passes an empty one for plain search
             * results.
             */
            private String goodsSeckillId;
            private String name;
            /**
             * Original price as text, which SpikeAdapter shows struck through.
             */
            private String price;
            /**
             * Sale price as text, which SpikeAdapter shows as the main price.
             */
            private String flashSalePrice;
            /**
             * A path that adapters append to the server base, not a full address.
             */
            private String imgUrl;
            /**
             * Counts are primitive ints, so missing keys read as 0.
             */
            private int totalCount;
            /**
             * Number already sold, which SpikeAdapter shows as 已抢N件.
             */
            private int soldCount;
            private int typeItem;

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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getFlashSalePrice() {
                return flashSalePrice;
            }

            public void setFlashSalePrice(String flashSalePrice) {
                this.flashSalePrice = flashSalePrice;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }

            public int getSoldCount() {
                return soldCount;
            }

            public void setSoldCount(int soldCount) {
                this.soldCount = soldCount;
            }

            /** ShopNewAdapter 的行样式：0 横排，1 竖排 */
            public int getTypeItem() {
                return typeItem;
            }

            public void setTypeItem(int typeItem) {
                this.typeItem = typeItem;
            }
        }
    }
}

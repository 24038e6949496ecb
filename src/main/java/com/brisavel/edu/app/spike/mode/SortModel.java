/*
 * Models the goods category reply: status and massage, plus obj, an object that wraps the
 * goodsTypes list. Each category is a typeid and a display name, both strings. Private fields are
 * reached only through plain getter and setter pairs, so unset fields stay null.
 */
package com.brisavel.edu.app.spike.mode;

import java.util.List;

/**
 * 商品分类：getListTypeGoodsData.do，obj.goodsTypes 为分类列表。
 */
public class SortModel {
    private String status;
    private String massage;
    /**
     * Here obj is a single object holding the list, not the list itself as in SearchShop and
     * ShopSort. The list is reached via getObj().getGoodsTypes(), and either step may be null.
     */
    private ObjBean obj;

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

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        private List<GoodsTypesBean> goodsTypes;

        public List<GoodsTypesBean> getGoodsTypes() {
            return goodsTypes;
        }

        public void setGoodsTypes(List<GoodsTypesBean> goodsTypes) {
            this.goodsTypes = goodsTypes;
        }

        /**
         * One category. typeid is kept as text and name as shown to the user.
         */
        public static class GoodsTypesBean {
            private String typeid;
            private String name;

            public String getTypeid() {
                return typeid;
            }

            public void setTypeid(String typeid) {
                this.typeid = typeid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}

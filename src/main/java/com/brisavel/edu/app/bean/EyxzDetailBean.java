/*
 * Holds a detail reply: a status, a message field named massage, and one ObjBean with the item's
 * text, contact fields and member flag plus three lists: images, packages and coupons. Prices are
 * kept as strings, so they must be parsed before any arithmetic. Except for a coupon's canGet, no
 * value has a setter, so outside code can only read what was loaded.
 */
package com.brisavel.edu.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 机构服务（研学）详情：organizationServe/getById.do；商品详情 ShopDetail 同形，另有 memberState 与秒杀价。
 */
public class EyxzDetailBean {
    private String status;
    private String massage;
    private ObjBean obj;

    public String getStatus() {
        return status;
    }

    public String getMassage() {
        return massage;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private String name;
        private int servePeopleNumber;
        private String organizationAddress;
        private String organizationPhone;
        private String remark;
        private String detailRemark;
        /**
         * memberState is a primitive boolean, so it reads false unless set.
         */
        private boolean memberState;
        /**
         * Each image is an object with imgUrl, unlike the single imgs string of the list entry.
         */
        private List<ImgsBean> imgs;
        private List<OrganizationServeItemDatasBean> organizationServeItemDatas;
        private List<CashCouponsBean> cashCoupons;

        public String getName() {
            return name;
        }

        public int getServePeopleNumber() {
            return servePeopleNumber;
        }

        public String getOrganizationAddress() {
            return organizationAddress;
        }

        public String getOrganizationPhone() {
            return organizationPhone;
        }

        public String getRemark() {
            return remark;
        }

        public String getDetailRemark() {
            return detailRemark;
        }

        public boolean isMemberState() {
            return memberState;
        }

        public List<ImgsBean> getImgs() {
            return imgs;
        }

        public List<OrganizationServeItemDatasBean> getOrganizationServeItemDatas() {
            return organizationServeItemDatas;
        }

        public List<CashCouponsBean> getCashCoupons() {
            return cashCoupons;
        }

        public static class ImgsBean {
            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }
        }

        /** 套餐 */
        public static class OrganizationServeItemDatasBean {
            private String id;
            private String name;
            private String price;
            private String flashSalePrice;
            /**
             * memberPriceStr keeps the member price as text, next to price and flashSalePrice.
             */
            private String memberPriceStr;
            /**
             * residualTime is a primitive long, so it reads 0 when the field is not set.
             */
            private long residualTime;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getFlashSalePrice() {
                return flashSalePrice;
            }

            public String getMemberPriceStr() {
                return memberPriceStr;
            }

            public long getResidualTime() {
                return residualTime;
            }
        }

        /** 可领取的优惠券；canGet 为 false 表示已领取 */
        public static class CashCouponsBean implements Serializable {
            /**
             * Only this nested class implements Serializable, so a coupon can go into a Bundle or
             * Intent extra on its own, while its enclosing ObjBean cannot.
             */
            private String id;
            private String name;
            private String money;
            private String expirationTime;
            private boolean canGet;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getMoney() {
                return money;
            }

            public String getExpirationTime() {
                return expirationTime;
            }

            public boolean isCanGet() {
                return canGet;
            }

            /**
             * This is the only setter in the class, so canGet is the one value that code can
             * change in place after loading.
             */
            public void setCanGet(boolean canGet) {
                this.canGet = canGet;
            }
        }
    }
}

package com.brisavel.edu.app.spike.mode;

import com.brisavel.edu.app.bean.EyxzDetailBean;

import java.util.List;

/**
 * 商品详情：organizationServe/getGoodsData.do。套餐在秒杀中时 flashSalePrice 非空、residualTime 为剩余秒数；
 * memberState 为当前学员是否会员。
 */
public class ShopDetail {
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
        private boolean memberState;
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

        public static class OrganizationServeItemDatasBean {
            private String id;
            private String name;
            private String price;
            private String flashSalePrice;
            private String memberPriceStr;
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

        /** 与研学详情同一种优惠券，领取页 CouponZFActivity 按 EyxzDetailBean 的类型读取 */
        public static class CashCouponsBean extends EyxzDetailBean.ObjBean.CashCouponsBean {
        }
    }
}

package com.brisavel.edu.app.activity.model;

import java.util.List;

/**
 * 下单时可用的优惠券：cashCoupon/getUseableCashCouponList.do；id 即下单的 cashCouponId。
 */
public class CashCoupon {
    private String status;
    private String massage;
    private List<ObjBean> obj;

    public String getStatus() {
        return status;
    }

    public String getMassage() {
        return massage;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private String id;
        private String name;
        private String money;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }
    }
}

package com.brisavel.edu.app.base;

public class BaseUrl {
    public static final String BASE_URL = "http://app.brisavel.example/musicProject/phone/";
    /** 直播充值套餐 支付宝 {liveNoticeId, liveRechargeSetMealId, studentId} */
    public static final String AliUrl = BASE_URL + "alipayPayment/getAlipayByLiveRechargeSetMeal.do";
    /** 直播充值套餐 微信 */
    public static final String WxUrl = BASE_URL + "wXPay/getWXPayByLiveRechargeSetMeal.do";
    /** 金卷课程 支付宝 {courseId, studentId} */
    public static final String ZHI_FU_BAO_Url = BASE_URL + "alipayPayment/getAlipayByGoldCouponCourse.do";
    /** 金卷课程 微信 */
    public static final String WEI_XIN_Url = BASE_URL + "wXPay/getWXPayByGoldCouponCourse.do";
}

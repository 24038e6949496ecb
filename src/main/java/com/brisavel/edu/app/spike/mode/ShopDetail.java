package com.brisavel.edu.app.spike.mode;

import com.brisavel.edu.app.bean.EyxzDetailBean;

/**
 * 商品详情：organizationServe/getGoodsData.do。套餐在秒杀中时 flashSalePrice 非空、residualTime 为剩余秒数；
 * memberState 为当前学员是否会员。
 */
public class ShopDetail extends EyxzDetailBean {
}

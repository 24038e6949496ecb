package com.brisavel.edu.app.activity.model;

import java.io.Serializable;

/**
 * 领取页选中的优惠券。
 */
public class CashCouponsBean implements Serializable {
}

package com.brisavel.edu.app.activity.model;

/**
 * A recommended gold-paper course card (押题 / 考点 rows of the gold-paper home): the same card as a
 * course-list row, with imgUrl "" until the answer gives one.
 */
public class GoldCouponCourseRc extends JJShopSort.ObjBean {
    public GoldCouponCourseRc() {
        setImgUrl("");
    }
}

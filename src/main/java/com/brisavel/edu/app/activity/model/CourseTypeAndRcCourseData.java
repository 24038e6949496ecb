/*
 * Pairs one course category with the list of recommended course cards shown under it.
 */
package com.brisavel.edu.app.activity.model;

import java.util.List;

/**
 * A course category (styleNum "1" = 押题 cards, otherwise 考点 cards) with its recommended courses.
 */
public class CourseTypeAndRcCourseData {
    private CouponType couponType;
    /**
     * Cards reuse GoldCouponCourseRc, which extends the course-list row, so the same fields
     * describe both.
     */
    private List<GoldCouponCourseRc> goldCouponCourseList;

    public CouponType getCouponType() { return couponType; }
    public void setCouponType(CouponType couponType) { this.couponType = couponType; }
    public List<GoldCouponCourseRc> getGoldCouponCourseList() { return goldCouponCourseList; }
    public void setGoldCouponCourseList(List<GoldCouponCourseRc> goldCouponCourseList) { this.goldCouponCourseList = goldCouponCourseList; }

    /**
     * Category header: id, display text and the style switch that picks the card layout.
     */
    public static class CouponType {
        private String id;
        private String text;
        /**
         * Kept as a string, so a check must use equals on "1"; null or any other text selects the
         * other card style.
         */
        private String styleNum;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
        public String getStyleNum() { return styleNum; }
        public void setStyleNum(String styleNum) { this.styleNum = styleNum; }
    }
}

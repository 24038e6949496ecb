/*
 * Banner entry with public id, title and image fields plus read-only getters.
 */
package com.brisavel.edu.app.activity.model;

/**
 * 轮播图
 */
public class BannerBean {
    public String id, title, imgUrl;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getImgUrl() { return imgUrl; }
}

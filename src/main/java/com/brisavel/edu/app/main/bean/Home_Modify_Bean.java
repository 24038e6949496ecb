package com.brisavel.edu.app.main.bean;

import java.util.List;

/**
 * 首页轮播与资讯（/phone/bottomMenuPage/homePage.do）
 */
public class Home_Modify_Bean {
    public List<HomeBannerData> carouselFigureList;
    public List<HomeInformationData> articleList;

    public static class HomeBannerData {
        public String id, title, imgURL, linkUrl;
    }

    public static class HomeInformationData {
        public String id, title, subTitle, articleImgUrl, contentType;

        public String getId() { return id; }
        public String getTitle() { return title; }
        public String getSubTitle() { return subTitle; }
        public String getArticleImgUrl() { return articleImgUrl; }
        public String getContentType() { return contentType; }
    }
}

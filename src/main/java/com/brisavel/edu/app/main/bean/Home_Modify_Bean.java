/*
 * Carousel and article lists of a home-page response; each element type reuses the matching
 * NewHomeBean nested class without additions.
 */
package com.brisavel.edu.app.main.bean;

import com.brisavel.edu.app.bean.NewHomeBean;

import java.util.List;

/**
 * 首页轮播与资讯（/phone/bottomMenuPage/homePage.do）
 */
public class Home_Modify_Bean {
    public List<HomeBannerData> carouselFigureList;
    public List<HomeInformationData> articleList;

    public static class HomeBannerData extends NewHomeBean.ObjBean.CarouselFigureListBean {
    }

    public static class HomeInformationData extends NewHomeBean.ObjBean.ArticleListBean {
    }
}

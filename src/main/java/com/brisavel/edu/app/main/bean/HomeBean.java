/*
 * Plain holder for the older home page response: score summary fields, an article list and ranking
 * rows, all as public fields.
 */
package com.brisavel.edu.app.main.bean;

import com.brisavel.edu.app.bean.NewHomeBean;

import java.util.List;

/**
 * 旧首页数据（/phone/bottomMenuPage/homePage.do）：成绩概况、资讯、排行
 */
public class HomeBean {
    public int totalScore, accuracyScore, rhythmScore, beatPercentage;
    public List<Article> articleList;
    public List<RankingData> rankingDataList;

    /**
     * Reuses every field of the newer article bean unchanged.
     */
    public static class Article extends NewHomeBean.ObjBean.ArticleListBean {
    }

    public static class RankingData {
        public String displayName;
        public int totalScore;

        public String getDisplayName() { return displayName; }
        public int getTotalScore() { return totalScore; }
    }
}

package com.brisavel.edu.app.main.bean;

import java.util.List;

/**
 * 旧首页数据（/phone/bottomMenuPage/homePage.do）：成绩概况、资讯、排行
 */
public class HomeBean {
    public int totalScore, accuracyScore, rhythmScore, beatPercentage;
    public List<Article> articleList;
    public List<RankingData> rankingDataList;

    public static class Article {
        public String id, title, contentType;

        public String getId() { return id; }
        public String getTitle() { return title; }
        public String getContentType() { return contentType; }
    }

    public static class RankingData {
        public String displayName;
        public int totalScore;

        public String getDisplayName() { return displayName; }
        public int getTotalScore() { return totalScore; }
    }
}

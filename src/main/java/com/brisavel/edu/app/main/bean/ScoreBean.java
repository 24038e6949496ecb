/*
 * Serializable record for one past test attempt: paper title and type, creation time, scores, pass
 * information, ranking and a background color value, exposed through getters and setters.
 */
package com.brisavel.edu.app.main.bean;

import java.io.Serializable;

/**
 * 成绩单的一行（一次测试记录）
 */
public class ScoreBean implements Serializable {
    private String id;
    private String title;
    /**
     * The creation time stays a raw string; this bean does no date parsing.
     */
    private String createTime;
    private String testPaperType;
    private int totalScore;
    private int testPaperTotalScore;
    /**
     * passScore is a String while the scores are ints, so comparing them needs a parse that fails
     * on non-numeric text.
     */
    private String passScore;
    private String doPassType;
    /**
     * Defaults to 0 when no ranking is set.
     */
    private int ranking;
    /**
     * A plain int with no range check; it defaults to 0 until set.
     */
    private int bgcolor;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTestPaperType() {
        return testPaperType;
    }

    public void setTestPaperType(String testPaperType) {
        this.testPaperType = testPaperType;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getTestPaperTotalScore() {
        return testPaperTotalScore;
    }

    public void setTestPaperTotalScore(int testPaperTotalScore) {
        this.testPaperTotalScore = testPaperTotalScore;
    }

    public String getPassScore() {
        return passScore;
    }

    public void setPassScore(String passScore) {
        this.passScore = passScore;
    }

    public String getDoPassType() {
        return doPassType;
    }

    public void setDoPassType(String doPassType) {
        this.doPassType = doPassType;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getBgcolor() {
        return bgcolor;
    }

    public void setBgcolor(int bgcolor) {
        this.bgcolor = bgcolor;
    }
}

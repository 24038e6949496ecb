/*
 * Serializable ranking row holding rank text, avatar, name and three scores, exposed through plain
 * getters and setters.
 */
package com.brisavel.edu.app.main.bean;

import java.io.Serializable;

/**
 * 排行榜的一行；viewType 1 为置顶行（我的排名）
 */
public class OrderBean implements Serializable {
    /**
     * Kept as a String, so the rank is shown as received rather than computed.
     */
    private String num;
    private String headPortrait;
    private String displayName;
    /**
     * The three scores are plain ints that default to 0 when absent.
     */
    private int totalScore;
    private int targetScoring;
    private int score;
    /**
     * Defaults to 0 when never set, which is different from the pinned value 1.
     */
    private int viewType;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getTargetScoring() {
        return targetScoring;
    }

    public void setTargetScoring(int targetScoring) {
        this.targetScoring = targetScoring;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}

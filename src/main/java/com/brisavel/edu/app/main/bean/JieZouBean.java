/*
 * Serializable record for one test paper in a list, carrying its question count, total and pass
 * scores, answer state, category and free flag through plain getters and setters.
 */
package com.brisavel.edu.app.main.bean;

import java.io.Serializable;

/**
 * 试卷（音准 / 节奏 / 综合列表的一行）
 */
public class JieZouBean implements Serializable {
    private String id;
    private String title;
    private String introduce;
    private int numberTestQuestions;
    /**
     * Both scores are ints that default to 0 when never set, so a missing pass score reads as 0.
     */
    private int totalScore;
    private int passScore;
    /**
     * Kept as the raw server string; this bean checks no values.
     */
    private String stateAnswer;
    /**
     * The field name matches its accessor names, so renaming either changes the bean property name
     * that JavaBean-based serializers see.
     */
    private String testQuestionScategory;
    private boolean free;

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

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getNumberTestQuestions() {
        return numberTestQuestions;
    }

    public void setNumberTestQuestions(int numberTestQuestions) {
        this.numberTestQuestions = numberTestQuestions;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getPassScore() {
        return passScore;
    }

    public void setPassScore(int passScore) {
        this.passScore = passScore;
    }

    public String getStateAnswer() {
        return stateAnswer;
    }

    public void setStateAnswer(String stateAnswer) {
        this.stateAnswer = stateAnswer;
    }

    public String getTestQuestionScategory() {
        return testQuestionScategory;
    }

    public void setTestQuestionScategory(String testQuestionScategory) {
        this.testQuestionScategory = testQuestionScategory;
    }

    /**
     * The boolean getter uses the is prefix, so the bean property is named free.
     */
    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }
}

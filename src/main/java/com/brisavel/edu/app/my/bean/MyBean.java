/*
 * Holds one evaluation summary as a plain mutable bean: a total score, a test count, a ranking,
 * three pass rates, a list of instrument names and a User profile. It has getters and setters
 * only, with no logic or validation.
 */
package com.brisavel.edu.app.my.bean;

import com.brisavel.edu.app.login.bean.User;

import java.util.ArrayList;
import java.util.List;

public class MyBean {


    /**
     * 总分
     */
    private String totalScore;

    /**
     * 测评次数
     */
    private int testTimes;

    /**
     * 总排名
     */
    private int ranking;

    /**
     * 准确率
     */
    private double accuracyRatePassing;

    /**
     * 节奏率
     */
    private double rhythmRatePassing;

    /**
     * 综合率
     */
    private double comprehensiveRatePassing;


    /**
     * 乐器
     */

    private List<String> goodInstruments=new ArrayList<>();

    /**
     * 个人信息
     */
    private User phoneStudentData;

    /**
     * The total score is kept as a String rather than a number, so nothing here parses or formats
     * it. It stays null until it is set.
     */
    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public int getTestTimes() {
        return testTimes;
    }

    public void setTestTimes(int testTimes) {
        this.testTimes = testTimes;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    /**
     * All three rate fields start at 0.0 until set, and no range is enforced on any value stored.
     */
    public double getAccuracyRatePassing() {
        return accuracyRatePassing;
    }

    public void setAccuracyRatePassing(double accuracyRatePassing) {
        this.accuracyRatePassing = accuracyRatePassing;
    }

    public double getRhythmRatePassing() {
        return rhythmRatePassing;
    }

    public void setRhythmRatePassing(double rhythmRatePassing) {
        this.rhythmRatePassing = rhythmRatePassing;
    }

    public double getComprehensiveRatePassing() {
        return comprehensiveRatePassing;
    }

    public void setComprehensiveRatePassing(double comprehensiveRatePassing) {
        this.comprehensiveRatePassing = comprehensiveRatePassing;
    }

    /**
     * Returns the stored list itself rather than a copy, so callers that add to it change this
     * bean. It starts as an empty ArrayList, so it is non-null unless a setter call stores null.
     */
    public List<String> getGoodInstruments() {
        return goodInstruments;
    }

    /**
     * Replaces the list reference outright. Passing null makes the getter return null.
     */
    public void setGoodInstruments(List<String> goodInstruments) {
        this.goodInstruments = goodInstruments;
    }

    public User getPhoneStudentData() {
        return phoneStudentData;
    }

    public void setPhoneStudentData(User phoneStudentData) {
        this.phoneStudentData = phoneStudentData;
    }
}

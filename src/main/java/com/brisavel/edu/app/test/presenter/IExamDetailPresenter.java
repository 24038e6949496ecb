/*
 * Declares the presenter operations of the answering page: submitting one answer, ending the exam
 * with or without final answer data, and checking whether a singing question may still be played.
 */
package com.brisavel.edu.app.test.presenter;

import com.brisavel.edu.app.base.IPresenter;

import java.util.List;

/***
 * @Description 考试页面
 * @Class IExamDetailPresenter.java
 */
public interface IExamDetailPresenter extends IPresenter{
    /**
     * 提交答案
     */
    void submitExamRecord(String recorddetailid, List<Long> answer, String pullpath, String remark);

    /**
     * 考试结束
     */
    void finishExam(String testRekcordId, List<Long> answer, String pullpath, String remark);

    /**
     * ExamDetailPresenter forwards this variant to the model's no-argument finishExam, so no
     * answer data is sent.
     */
    void finishExam();

    /***
     * 试唱，是否能播放
     * @param questionId
     */
    void checkQuestionPlayTimes(String questionId);
}

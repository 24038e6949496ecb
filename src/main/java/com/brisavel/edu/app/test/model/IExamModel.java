/*
 * Declares the exam operations: loading paged questions, opening a test record, submitting
 * answers, finishing the paper and checking a question's play count. Separate listener setters
 * receive the record, submit and play-check results.
 */
package com.brisavel.edu.app.test.model;

import com.brisavel.edu.app.base.IModel;

public interface IExamModel extends IModel {

    void loadQuestions(int page, int pageSize, String testPaperId);

    void createTestRecords(String testPaperId);

    void submitExamRecord(String questionId, String answer, String answerFile);

    void finishExam(String questionId, String answer, String answerFile);

    /**
     * Finishes without sending a final answer, unlike the three-argument overload.
     */
    void finishExam();//点击完成考试

    void checkQuestionPlayTimes(String questionId);

    void setOnCreateTestRecordsListener(OnCreateTestRecordsListener onCreateTestRecordsListener);

    void setOnSubmitExamRecordListener(OnSubmitExamRecordListener onSubmitExamRecordListener);

    void setOnCheckQuestionPlayTimesListener(OnCheckQuestionPlayTimesListener onCheckQuestionPlayTimesListener);

    public interface OnCreateTestRecordsListener {
        public void onCreateTestRecords(int code, String msg);
    }

    public interface OnSubmitExamRecordListener {
        public void onSubmitExamRecord(int code, String msg, int score);
    }

    public interface OnCheckQuestionPlayTimesListener {
        public void onCheckQuestionPlayTimes(int code, String msg);
    }


}

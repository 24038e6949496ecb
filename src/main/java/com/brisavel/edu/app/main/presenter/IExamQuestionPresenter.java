/*
 * Steps through one question list: first, next, by position or last, checks for more, and resets
 * the position.
 */
package com.brisavel.edu.app.main.presenter;

import com.brisavel.edu.app.test.bean.ExamBean;

/***
 * @Description 答题顺序（当前试卷的题目列表与当前题号）
 */
public interface IExamQuestionPresenter {
    ExamBean getFirst();

    ExamBean getNext();

    ExamBean getItem(int position);

    ExamBean getLast();

    boolean hasNext();

    boolean hasQuestions();

    void clearIndex();
}

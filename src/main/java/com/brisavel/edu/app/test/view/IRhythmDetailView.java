/*
 * Declares callbacks that report finish, exam record submission with a correct count, messages and
 * play-count check results, plus progress dialog control.
 */
package com.brisavel.edu.app.test.view;

import com.brisavel.edu.app.base.IView;

public interface IRhythmDetailView extends IView {
    void resultFinish(int code,String msg);
    void resultSubmitExamRecord(int code,String msg,int correctCount);
    void resultMessage(int code,String msg);
    void onCheckQuestionPlayTimesResult(int code,String msg);

    void showProgressDialog();

    void hidenProgressDialog();
}

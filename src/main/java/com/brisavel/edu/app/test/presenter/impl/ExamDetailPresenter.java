/*
 * Connects an IRhythmDetailView to an ExamModel for the answering screen. Each request method
 * shows a progress dialog and then calls the model. The model replies through the three listener
 * interfaces, and the constructor registers this object as all three. Each callback routes by
 * code: a negative code shows a toast, and other codes go to the matching view method. List
 * answers are encoded as a JSON array of ids before they are sent.
 */
package com.brisavel.edu.app.test.presenter.impl;

import android.content.Context;

import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.test.model.IExamModel;
import com.brisavel.edu.app.test.model.impl.ExamModel;
import com.brisavel.edu.app.test.presenter.IExamDetailPresenter;
import com.brisavel.edu.app.test.view.IRhythmDetailView;
import com.lib.utils.AppToast;
import com.lib.utils.StringUtils;

import java.util.List;

import org.json.JSONArray;

/***
 * @Description 考试页面
 * @Class ExamDetailPresenter.java
 */
public class ExamDetailPresenter implements IExamDetailPresenter,
        IModel.OnModelCallbackListener, IExamModel.OnSubmitExamRecordListener,
        IExamModel.OnCheckQuestionPlayTimesListener {
    private Context context;
    private IRhythmDetailView examView;
    private IExamModel examModel;

    public ExamDetailPresenter(Context context, IRhythmDetailView examView) {
        this.context = context;
        this.examView = examView;
        this.examModel = new ExamModel(this);
        this.examModel.setOnSubmitExamRecordListener(this);
        this.examModel.setOnCheckQuestionPlayTimesListener(this);
    }

    @Override
    public void onResult(Object data, int code, String msg) {
        examView.hidenProgressDialog();
        // Routing by code: a negative code shows a toast (or "操作失败!" when msg is empty) and calls
        // resultMessage; 2 calls resultMessage with no toast; 1 calls resultFinish; any other code
        // only hides the dialog.
        if (code < 0) {
            AppToast.show(context, StringUtils.isEmpty(msg) ? "操作失败!" : msg);
            examView.resultMessage(code, msg);
            return;
        }
        if (code == 2) {
            examView.resultMessage(code, msg);
            return;
        }
        if (code == 1) {
            // When the code is 1, data must be an Integer, or the cast fails.
            examView.resultFinish(((Integer) data).intValue(), msg);
        }
    }

    @Override
    public void onSubmitExamRecord(int code, String data, int isFinish) {
        examView.hidenProgressDialog();
        if (code < 0) {
            AppToast.show(context, StringUtils.isEmpty(data) ? "操作失败!" : data);
            return;
        }
        // Only code 2 passes the data string on. Other non-negative codes pass null, together with
        // isFinish.
        examView.resultSubmitExamRecord(code, code == 2 ? data : null, isFinish);
    }

    @Override
    public void onCheckQuestionPlayTimes(int code, String data) {
        // The dialog is hidden here only on error. On success the view is notified while the
        // dialog is still showing.
        if (code < 0) {
            examView.hidenProgressDialog();
            AppToast.show(context, StringUtils.isEmpty(data) ? "操作失败!" : data);
            return;
        }
        examView.onCheckQuestionPlayTimesResult(code, data);
    }

    @Override
    public void cancelAllRequest(String... tags) {
        // The tags argument is not used; the model's cancel is called with no tags.
        examModel.cancelAllRequest();
    }

    @Override
    public void submitExamRecord(String rhythmrecordid, List<Long> answer, String answerjson, String answerid) {
        examView.showProgressDialog();

        //如果是选项
        if (answer != null && answer.size() > 0) {
            JSONArray answeralist = new JSONArray();
            for (Long a : answer) {
                answeralist.put(a);
            }
            answerjson = answeralist.toString();
        }

        examModel.submitExamRecord(rhythmrecordid, answerjson, answerid);
    }

    @Override
    public void finishExam(String testRekcordId, List<Long> answer, String pullpath, String answerid) {
        examView.showProgressDialog();
        //如果是选项
        if (answer != null && answer.size() > 0) {
            JSONArray answeralist = new JSONArray();
            for (Long a : answer) {
                answeralist.put(a);
            }
            pullpath = answeralist.toString();
        }

        examModel.finishExam(testRekcordId, pullpath, answerid);
    }

    @Override
    public void finishExam() {
        examView.showProgressDialog();

        examModel.finishExam();
    }

    @Override
    public void checkQuestionPlayTimes(String questionId) {
        examView.showProgressDialog();
        examModel.checkQuestionPlayTimes(questionId);
    }

}

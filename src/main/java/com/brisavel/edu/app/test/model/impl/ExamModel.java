/*
 * Talks to the exam server over HTTP through OkGo and turns each JSON reply into an integer code
 * plus a message for a listener. createTestRecords stores the new record id in BaseApplication.
 * Submitting answers, checking play counts and finishing all read that id back, so
 * createTestRecords has to succeed first. loadQuestions likewise stores the fetched questions
 * there. Question lists and final results go to the listener passed to the constructor. Record
 * creation, answer submission and play checks go to listeners set through setters. None of these
 * listeners is null-checked, so each must be set before its request runs.
 */
package com.brisavel.edu.app.test.model.impl;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.brisavel.edu.app.base.BaseApplication;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.login.model.ICacheUser;
import com.brisavel.edu.app.test.bean.ExamBean;
import com.brisavel.edu.app.test.model.IExamModel;
import com.lib.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ExamModel implements IExamModel {

    private final String LOAD_DATA_URL = "http://api.example/musicProject/phone/rhythmTestPaperQuestions/findTestPaperQuestionsList.do";
    private final String CREATE_DATA_URL = "http://api.example/musicProject/phone/rhythmTestRecord/createTestRecords.do";
    private final String CREATE_TESTRECORD_URL = "http://api.example/musicProject/phone/rhythmTestRecordDetails/createRhythmTestRecordDetails.do";
    private final String FINISH_TESTRECORD_URL = "http://api.example/musicProject/phone/rhythmTestRecord/paperSubmission.do";
    private final String CHECK_QUESTION_PLAY_URL = "http://api.example/musicProject/phone/rhythmTestRecordDetails/verifyingListens.do";

    /**
     * Supplies the studentId sent with every request; getUserId is called at send time, not at
     * construction.
     */
    private ICacheUser cacheUser;

    /**
     * Receives question lists from loadQuestions and scores from both finishExam paths.
     */
    private OnModelCallbackListener onModelCallbackListener;
    private OnCreateTestRecordsListener onCreateTestRecordsListener;
    private OnSubmitExamRecordListener onSubmitExamRecordListener;
    private OnCheckQuestionPlayTimesListener onCheckQuestionPlayTimesListener;

    public ExamModel(OnModelCallbackListener onModelCallbackListener) {
        this.onModelCallbackListener = onModelCallbackListener;
        cacheUser = new MmkvCache();
    }

    @Override
    public void setOnCreateTestRecordsListener(OnCreateTestRecordsListener onCreateTestRecordsListener) {
        this.onCreateTestRecordsListener = onCreateTestRecordsListener;
    }

    @Override
    public void setOnSubmitExamRecordListener(OnSubmitExamRecordListener onSubmitExamRecordListener) {
        this.onSubmitExamRecordListener = onSubmitExamRecordListener;
    }

    @Override
    public void setOnCheckQuestionPlayTimesListener(OnCheckQuestionPlayTimesListener onCheckQuestionPlayTimesListener) {
        this.onCheckQuestionPlayTimesListener = onCheckQuestionPlayTimesListener;
    }

    @Override
    public void loadQuestions(int page, int pageSize, String testPaperId) {

        // Paging values go out as decimal strings; for example, page 2 and pageSize 10 become "2"
        // and "10".
        Map<String, String> maps = new HashMap<>();
        maps.put("testPaperId", testPaperId);
        maps.put("pageSize", pageSize + "");
        maps.put("page", page + "");
        maps.put("studentId", cacheUser.getUserId());
        OkGo.<String>get(LOAD_DATA_URL).params(maps).tag("LOAD_DATA_URL")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        AjaxResult ajaxResult = new AjaxResult(response.body());
                        int code = ajaxResult.getCode();
                        ArrayList<ExamBean> beans = null;
                        // Only a positive code is parsed, and the data array is serialized back to
                        // a string so fastjson can map each element to ExamBean. Otherwise beans
                        // stays null, and that null still replaces any questions stored earlier.
                        if (code > 0) {
                            beans = (ArrayList<ExamBean>) JSON.parseArray(JSON.toJSONString(ajaxResult.getJSONArrayData()), ExamBean.class);
                        }
                        BaseApplication.getInstance().setCurrentExamQuestions(beans);
                        onModelCallbackListener.onResult(beans, code, ajaxResult.getMsg());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network failure reports no list with code -1.
                        onModelCallbackListener.onResult(null, -1, "网络问题,请重试奥");
                    }
                });

    }

    @Override
    public void createTestRecords(String testPaperId) {

        Map<String, String> maps = new HashMap<>();
        maps.put("rhythmTestPaperId", testPaperId);
        maps.put("studentId", cacheUser.getUserId());

        OkGo.<String>get(CREATE_DATA_URL).params(maps).tag("LOAD_DATA_URL")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        AjaxResult ajaxResult = new AjaxResult(response.body());
                        String status = ajaxResult.getStatus();
                        // Codes: "success" gives 1 and saves the record id from obj, "notAember"
                        // gives 2, and any other status, including a missing one, stays -1.
                        int code = -1;
                        if ("success".equals(status)) {
                            code = 1;
                            //进入考试
                            BaseApplication.getInstance().setCurrentExamRecordId(ajaxResult.getString("obj"));

                        } else if ("notAember".equals(status)) {
                            code = 2;

                        }

                        onCreateTestRecordsListener.onCreateTestRecords(code, ajaxResult.getMsg());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        onCreateTestRecordsListener.onCreateTestRecords(-1, "网络问题,请重试奥");
                    }
                });
    }

    @Override
    public void submitExamRecord(String questionId, String answer, String answerFile) {

        Log.i("保存信息出错", "===111继续交卷");
        BaseApplication app = BaseApplication.getInstance();
        // The record id comes from the last successful createTestRecords, read from
        // BaseApplication at send time.
        PostRequest request = OkGo.<String>post(CREATE_TESTRECORD_URL)
                .params("studentId", cacheUser.getUserId())
                .params("rhythmTestRecordId", app.getCurrentExamRecordId())
                .params("rhythmTestPaperQuestionsId", questionId).params("answer", answer);

        // Multipart is set even when no file is attached, so the text fields always go as form
        // parts.
        request.isMultipart(true);

        // A file part is added only for a non-empty path, built from the path exactly as given.
        if (!StringUtils.isEmpty(answerFile)) {
            request.params("answerfile", StringUtils.isEmpty(answerFile) ? null : new File(answerFile));
        }

        request.tag("login").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                AjaxResult ajaxResult = new AjaxResult(response.body());

                String status = ajaxResult.getStatus();
                String msg = ajaxResult.getMsg();
                // "success" gives code 1 with the score from obj, "error" gives 2 with score 0,
                // and anything else gives -1 with score 0.
                int code = -1;
                int score = 0;
                if ("success".equals(status)) {
                    code = 1;
                    score = ajaxResult.getInt("obj");

                } else if ("error".equals(status)) {
                    code = 2;
                }
                onSubmitExamRecordListener.onSubmitExamRecord(code, ajaxResult.getMsg(), score);


            }

            @Override
            public void onError(Response<String> response) {
                // A network failure reports -1 and score 0 with a fixed message.
                onSubmitExamRecordListener.onSubmitExamRecord(-1, "保存信息出错", 0);
            }
        });
    }

    @Override
    public void finishExam(String questionId, String answer, String answerFile) {
        // The submit listener is swapped for this one call and restored first thing in the
        // callback, so later submissions reach the caller's listener again. finishExam must not be
        // called again before this reply arrives, or the saved previous listener would be the
        // temporary one.
        final OnSubmitExamRecordListener previousListener = onSubmitExamRecordListener;
        setOnSubmitExamRecordListener(new OnSubmitExamRecordListener() {
            @Override
            public void onSubmitExamRecord(int code, String msg, int score) {
                setOnSubmitExamRecordListener(previousListener);
                Log.i("保存信息出错", "===" + code + "继续交卷");
                // Any positive code finalizes the paper. A submit whose status is "error" (code 2)
                // still proceeds to save_finishExam; only -1 stops and reports failure with score
                // 0.
                if (code > 0) {
                    save_finishExam(questionId);

                } else {
                    onModelCallbackListener.onResult(0, -1, msg);
                }
            }
        });
        submitExamRecord(questionId, answer, answerFile);
    }


    /*结束当前的一切考试*/
    public void save_finishExam(String questionId) {
        Log.i("111", "+++111");
        // Finalizes the record saved by createTestRecords; the reply goes to the constructor's
        // listener with the score as its first argument.
        BaseApplication app = BaseApplication.getInstance();

        Map<String, String> maps = new HashMap<>();
        maps.put("studentId", cacheUser.getUserId());
        maps.put("rhythmTestRecordId", app.getCurrentExamRecordId());

        OkGo.<String>get(FINISH_TESTRECORD_URL).params(maps).tag("FINISH_TESTRECORD_URL").
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        AjaxResult ajaxResult = new AjaxResult(response.body());
                        String status = ajaxResult.getStatus();
                        // "success" gives 1 with the score from obj, "shareOrRecharge" gives 2,
                        // and anything else, including a null status, gives -1; the score stays 0
                        // unless the status is "success".
                        int code = -1;
                        int score = 0;

                        Log.i("status", "+++" + status);
                        if (status != null && "success".equals(status)) {
                            code = 1;
                            score = ajaxResult.getInt("obj");
                        } else if (status != null && "shareOrRecharge".equals(status)) {
                            code = 2;
                        }
                        onModelCallbackListener.onResult(score, code, ajaxResult.getMsg());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network failure reports score 0 and code -1.
                        onModelCallbackListener.onResult(0, -1, "操作失败");
                    }
                });
    }

    @Override
    public void finishExam() {
        // Sends the same finishing request as save_finishExam, but without saving an answer first,
        // so the paper is closed as it stands.
        Log.i("111", "+++111");
        BaseApplication app = BaseApplication.getInstance();

        Map<String, String> maps = new HashMap<>();
        maps.put("studentId", cacheUser.getUserId());
        maps.put("rhythmTestRecordId", app.getCurrentExamRecordId());

        OkGo.<String>get(FINISH_TESTRECORD_URL).params(maps).tag("FINISH_TESTRECORD_URL").
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        AjaxResult ajaxResult = new AjaxResult(response.body());
                        String status = ajaxResult.getStatus();
                        int code = -1;
                        int score = 0;

                        Log.i("status", "+++" + status);
                        if (status != null && "success".equals(status)) {
                            code = 1;
                            score = ajaxResult.getInt("obj");
                        } else if (status != null && "shareOrRecharge".equals(status)) {
                            code = 2;
                        }
                        onModelCallbackListener.onResult(score, code, ajaxResult.getMsg());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        onModelCallbackListener.onResult(0, -1, "操作失败");
                    }
                });
    }

    @Override
    public void checkQuestionPlayTimes(String questionId) {

        BaseApplication app = BaseApplication.getInstance();

        // The check is scoped to the current record, the given question and the current student.
        Map<String, String> maps = new HashMap<>();
        maps.put("rhythmTestRecordId", app.getCurrentExamRecordId());
        maps.put("rhythmTestPaperQuestionsId", questionId);
        maps.put("studentId", cacheUser.getUserId());

        OkGo.<String>get(CHECK_QUESTION_PLAY_URL).params(maps).tag("CHECK_QUESTION_PLAY_URL").
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        AjaxResult ajaxResult = new AjaxResult(response.body());
                        String status = ajaxResult.getStatus();
                        // Only "success" maps to 1; every other status, and a network error below,
                        // maps to -1 for the play-check listener.
                        int code = "success".equals(status) ? 1 : -1;
                        onCheckQuestionPlayTimesListener.onCheckQuestionPlayTimes(code, ajaxResult.getMsg());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        onCheckQuestionPlayTimesListener.onCheckQuestionPlayTimes(-1, "加载出错");
                    }
                });
    }

    @Override
    public void cancelAllRequest(String... tags) {

    }
}

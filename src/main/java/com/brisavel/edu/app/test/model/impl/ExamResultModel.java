/*
 * Fetches one page of details for a rhythm-test record over HTTP and reports it to the single
 * listener passed to the constructor. loadResults turns the page number, page size and record id
 * into query parameters and sends an OkGo GET tagged "LOAD_DATA_URL". When the reply arrives, the
 * body is parsed into an AjaxResult; a positive code yields a list of ExamResultBean and any other
 * code yields null. A network error is reported with code -1, so the listener receives exactly one
 * callback per request, after loadResults has already returned.
 */
package com.brisavel.edu.app.test.model.impl;

import com.alibaba.fastjson.JSON;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.test.bean.ExamResultBean;
import com.brisavel.edu.app.test.model.IExamResultModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/***
 * @Description 我的考级(成绩)
 * @Class ExamResultModel.java
 */
public class ExamResultModel implements IExamResultModel {
    private final String LOAD_DATA_URL = "http://app.example/musicProject/phone/rhythmTestRecordDetails/findTestRecordDetails.do";// 加载数据

    private IModel.OnModelCallbackListener onModelCallbackListener;

    public ExamResultModel(IModel.OnModelCallbackListener onModelCallbackListener) {
        this.onModelCallbackListener = onModelCallbackListener;
    }

    @Override
    public void loadResults(final int page, final int rows, final String recordid) {
        Map<String, String> params = new HashMap<>();
        params.put("rhythmTestRecordId", recordid);
        // Numbers are sent as decimal strings, so page 2 with rows 10 sends "page"="2" and
        // "pageSize"="10".
        params.put("pageSize", rows + "");
        params.put("page", page + "");

        OkGo.<String>get(LOAD_DATA_URL)
                .params(params)
                .tag("LOAD_DATA_URL")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        IModel.AjaxResult ajaxResult = new IModel.AjaxResult(response.body());

                        int code = ajaxResult.getCode();
                        ArrayList<ExamResultBean> list = null;
                        if (code > 0) {
                            // The data array is turned back into a JSON string so that fastjson
                            // can parse it into ExamResultBean objects.
                            list = (ArrayList) JSON.parseArray(JSON.toJSONString(ajaxResult.getJSONArrayData()), ExamResultBean.class);
                        }
                        // The listener is called for every server reply, including a code of 0 or
                        // below; in that case the list is null and the server message is passed
                        // on.
                        onModelCallbackListener.onResult(list, code, ajaxResult.getMsg());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A code of -1 marks a transport failure and carries a fixed retry message
                        // instead of a server message.
                        onModelCallbackListener.onResult(null, -1, "网络问题,请重试奥");
                    }
                });
    }

    @Override
    public void cancelAllRequest(String... tags) {
    }
}

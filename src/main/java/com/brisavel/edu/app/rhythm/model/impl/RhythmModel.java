/*
 * Fetches one page of test papers for the cached user over HTTP GET and hands the parsed list,
 * status code and message to a listener. The listener given to the constructor is the only way
 * results come back, because the call returns before the request finishes.
 */
package com.brisavel.edu.app.rhythm.model.impl;

import com.alibaba.fastjson.JSON;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.login.model.ICacheUser;
import com.brisavel.edu.app.main.bean.JieZouBean;
import com.brisavel.edu.app.rhythm.model.IRhythmModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RhythmModel implements IRhythmModel {

    private final String LOAD_RHYTHMS_URL = "https://api.rhythmapp.example/musicProject/phone/testPaper/findTestPaper.do";

    private OnModelCallbackListener onModelCallbackListener;
    /**
     * Source of the student id sent with every request.
     */
    private ICacheUser cacheUser;

    public RhythmModel(OnModelCallbackListener onModelCallbackListener) {
        this.onModelCallbackListener = onModelCallbackListener;
        cacheUser = new MmkvCache();
    }

    @Override
    public void loadRhythms(int page, int rows, String testPaperType) {
        String studentId = cacheUser.getUserId();
        Map<String, String> params = new HashMap<>();
        // All values go into the query as strings, with page and rows turned into decimal text;
        // for example, page 2 and rows 10 become "2" and "10".
        params.put("testPaperType", testPaperType);
        params.put("studentId", studentId);
        params.put("page", page + "");
        params.put("pageSize", rows + "");
        OkGo.<String>get(LOAD_RHYTHMS_URL).params(params)
                .tag("LOAD_RHYTHMS_URL")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is read as an envelope with a code, a message and an array.
                        // Only a positive code has its array converted to JieZouBean, by writing
                        // the array back to JSON text and parsing that into the bean class.
                        AjaxResult ajaxResult = new AjaxResult(response.body());
                        int code = ajaxResult.getCode();
                        List<JieZouBean> data = null;
                        if (code > 0) {
                            data = JSON.parseArray(JSON.toJSONString(ajaxResult.getJSONArrayData()), JieZouBean.class);
                        }
                        // The listener gets a null list whenever the code is zero or negative.
                        onModelCallbackListener.onResult(data, code, ajaxResult.getMsg());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Transport failures report code -1, null data and a fixed message in
                        // place of the server's message.
                        onModelCallbackListener.onResult(null, -1, "网络问题,请重试奥");
                    }
                });
    }

    @Override
    public void cancelAllRequest(String... tags) {

    }
}

/*
 * Fetches one page of VideoXc records from a fixed endpoint for the listener passed in, here a
 * presenter. loadScores sends studentId, pageSize and page as string parameters in an OkGo GET. On
 * success the body is read through AjaxResult, and a positive code turns its JSON array into a
 * VideoXc list; otherwise the list stays null. The listener then gets the list, code and message,
 * while a transport error reports null, -1 and a fixed message.
 */
package com.brisavel.edu.app.videoxc.service.impl;

import com.alibaba.fastjson.JSON;
import com.brisavel.edu.app.videoxc.model.VideoXc;
import com.brisavel.edu.app.videoxc.service.VideoXcService;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VideoKJServiceImpl implements VideoXcService {
    private OnModelCallbackListener onModelCallbackListener;
    private final String LOAD_DATA_URL = "http://app.school-portal.example/musicProject/phone/videoPropagandaPhone/levelExaminationList.do";

    public VideoKJServiceImpl(OnModelCallbackListener onModelCallbackListener) {
        this.onModelCallbackListener = onModelCallbackListener;
    }

    @Override
    public void loadScores(int pageIndex, int pageSize, String userId) {

        Map<String, String> relocateParams = new HashMap<>();
        relocateParams.put("studentId", userId);
        relocateParams.put("pageSize", pageSize + "");
        relocateParams.put("page", pageIndex + "");
        // The tag is the literal text "LOAD_DATA_URL", not the endpoint value, and the other
        // models here use the same text.
        OkGo.<String>get(LOAD_DATA_URL).params(relocateParams).tag("LOAD_DATA_URL").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                AjaxResult ar = new AjaxResult(response.body());
                int code = ar.getCode();
                ArrayList<VideoXc> listDatas = null;
                if (code > 0) {
                    // Round-trips the array through JSON text so fastjson binds each element to
                    // VideoXc; the cast assumes the returned list is an ArrayList.
                    listDatas = (ArrayList<VideoXc>) JSON.parseArray(JSON.toJSONString(ar.getJSONArrayData()), VideoXc.class);
                }
                onModelCallbackListener.onResult(listDatas, code, ar.getMsg());
            }

            @Override
            public void onError(Response<String> response) {
                // Code -1 sends the presenter into its code <= 0 failure path.
                onModelCallbackListener.onResult(null, -1, "网络问题,请重试奥");
            }
        });
    }

    @Override
    public void cancelAllRequest(String... tag) {

    }
}

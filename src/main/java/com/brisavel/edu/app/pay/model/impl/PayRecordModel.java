/*
 * Fetches one page of the logged-in student's payment orders with an HTTP GET and passes the
 * parsed list, the result code and the message to the listener given at construction. The student
 * id is read from a MmkvCache on each call, so it reflects whoever is cached at request time.
 */
package com.brisavel.edu.app.pay.model.impl;

import com.alibaba.fastjson.JSON;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.login.model.ICacheUser;
import com.brisavel.edu.app.pay.bean.PayRecordBean;
import com.brisavel.edu.app.pay.model.IPayRecordModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PayRecordModel implements IPayRecordModel {

    private OnModelCallbackListener onModelCallbackListener;
    private ICacheUser cacheUser;
    private final String PAY_RECORD_URL = "https://app.music-course.example/musicProject/phone/paymentOrder/findPaymentOrderList.do";

    /**
     * The listener must be non-null, because both response paths call it without checking.
     */
    public PayRecordModel(OnModelCallbackListener onModelCallbackListener) {
        this.onModelCallbackListener = onModelCallbackListener;
        cacheUser = new MmkvCache();
    }

    @Override
    public void cancelAllRequest(String... tags) {

    }

    @Override
    public void payRecord(int page) {
        String userId = cacheUser.getUserId();
        Map<String, String> params = new HashMap<>();
        params.put("studentId", userId);
        // The params map holds strings only, so page 2 is sent as "2".
        params.put("page", page + "");
        OkGo.<String>get(PAY_RECORD_URL)
                .params(params)
                .tag("PAY_RECORD_URL")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        AjaxResult ajaxResult = new AjaxResult(response.body());
                        int result = ajaxResult.getCode();
                        ArrayList<PayRecordBean> payRecordBeans = null;
                        // Only a positive code counts as success; otherwise the list stays null
                        // while the server's code and message are still passed on. On success the
                        // array payload is written back to JSON text and parsed into PayRecordBean
                        // objects.
                        if (result > 0) {
                            payRecordBeans = (ArrayList<PayRecordBean>) JSON.parseArray(JSON.toJSONString(ajaxResult.getJSONArrayData()), PayRecordBean.class);
                        }
                        onModelCallbackListener.onResult(payRecordBeans, result, ajaxResult.getMsg());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network failures use code -1 and a fixed Chinese retry message, so the
                        // listener handles them the same way as a server error.
                        onModelCallbackListener.onResult(null, -1, "网络问题,请重试奥");
                    }
                });
    }
}

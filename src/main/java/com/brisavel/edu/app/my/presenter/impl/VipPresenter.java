/*
 * Shows progress and POSTs the cached student id to the VIP check. On a positive code with data,
 * it passes the data's msg text to showVIPCard. The result is reported either way, and progress
 * hides in onFinish.
 */
package com.brisavel.edu.app.my.presenter.impl;

import android.content.Context;

import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.my.presenter.IVipPresenter;
import com.brisavel.edu.app.my.view.IVipView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * VIP贵宾卡：显示会员状态（有效期或"您还不是会员"）
 */
public class VipPresenter implements IVipPresenter {
    private static final String CHECK_VIP_URL = "http://app.example/musicProject/phone/vipMember/checkVipMember.do";
    private final IVipView vipView;

    public VipPresenter(Context context, IVipView vipView) {
        this.vipView = vipView;
    }

    @Override
    public void vipCard() {
        vipView.showProgress();
        OkGo.<String>post(CHECK_VIP_URL).tag(CHECK_VIP_URL).params("studentId", new MmkvCache().getUserId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        IModel.AjaxResult result = new IModel.AjaxResult(response.body());
                        if (result.getCode() > 0 && result.getData() != null) {
                            // This msg comes from the data object and is separate from the
                            // top-level message given to result.
                            vipView.showVIPCard(result.getData().getString("msg"));
                        }
                        // Called for every successful response, whatever the code.
                        vipView.result(result.getCode(), result.getMsg());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network failure reaches the view as -1 with a fixed message, and
                        // showVIPCard is not called.
                        vipView.result(-1, "网络问题,请重试");
                    }

                    @Override
                    public void onFinish() {
                        vipView.hideProgress();
                    }
                });
    }

    @Override
    public void cancelAllRequest(String... tags) {
        OkGo.getInstance().cancelTag(CHECK_VIP_URL);
    }
}

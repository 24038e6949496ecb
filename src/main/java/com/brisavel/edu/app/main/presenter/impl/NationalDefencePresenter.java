package com.brisavel.edu.app.main.presenter.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.main.bean.OrderBean;
import com.brisavel.edu.app.main.presenter.INationalDefencePresenter;
import com.brisavel.edu.app.main.view.INationalDefenceView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/***
 * @Description 国防教育排行：type 1 打靶、2 模型制作，key 按姓名搜索，限本人所在地区
 */
public class NationalDefencePresenter implements INationalDefencePresenter {
    private final String LOAD_DEFENCE_URL = "http://api.example/musicProject/phone/nationalDefence/findRankingList.do";
    private int pageSize = 10;
    private int pageIndex = 1;
    private boolean isLoading;

    private Context context;
    private INationalDefenceView defenceView;

    public NationalDefencePresenter(Context context, INationalDefenceView defenceView) {
        this.context = context;
        this.defenceView = defenceView;
    }

    @Override
    public void loadOrders(String pullType, int type, String key) {
        if (isLoading) {
            defenceView.finishRefreshing();
            return;
        }
        pageIndex = pullType.equals("pulldown") ? 1 : pageIndex + 1;
        isLoading = true;
        OkGo.<String>get(LOAD_DEFENCE_URL).tag("LOAD_DEFENCE_URL")
                .params("studentId", new MmkvCache().getUserId())
                .params("type", type + "")
                .params("key", key == null ? "" : key)
                .params("page", pageIndex + "")
                .params("pageSize", pageSize + "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        IModel.AjaxResult ajaxResult = new IModel.AjaxResult(response.body());
                        onResult(ajaxResult.getCode(), ajaxResult.getMsg(), ajaxResult);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        onResult(-1, "网络问题,请重试奥", null);
                    }
                });
    }

    private void onResult(int code, String msg, IModel.AjaxResult ajaxResult) {
        isLoading = false;
        defenceView.finishRefreshing();
        defenceView.hideLoadingView();
        if (code > 0) {
            defenceView.refreshAdapter(JSON.parseArray(JSON.toJSONString(ajaxResult.getJSONArrayData()), OrderBean.class));
        }
        defenceView.result(code, msg);
    }

    @Override
    public void cancelAllRequest(String... tags) {
        OkGo.getInstance().cancelTag("LOAD_DEFENCE_URL");
    }
}

package com.brisavel.edu.app.main.presenter.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.main.bean.OrderBean;
import com.brisavel.edu.app.main.presenter.IOrderPresenter;
import com.brisavel.edu.app.main.view.IOrdersView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/***
 * @Description 排行榜：按测评总分分页加载排名，首页首行为我的排名
 */
public class OrderPresenter implements IOrderPresenter {
    private final String LOAD_ORDERS_URL = "http://api.example/musicProject/phone/rhythmTestRecord/findRankingList.do";
    private int pageSize = 10;
    private int pageIndex = 1;
    private boolean isLoading;

    private Context context;
    private IOrdersView ordersView;

    public OrderPresenter(Context context, IOrdersView ordersView) {
        this.context = context;
        this.ordersView = ordersView;
    }

    @Override
    public void loadOrders(String pullType) {
        if (isLoading) {
            ordersView.finishRefreshing();
            return;
        }
        pageIndex = pullType.equals("pulldown") ? 1 : pageIndex + 1;
        isLoading = true;
        OkGo.<String>get(LOAD_ORDERS_URL).tag("LOAD_ORDERS_URL")
                .params("studentId", new MmkvCache().getUserId())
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
        ordersView.finishRefreshing();
        ordersView.hideLoadingView();
        if (code > 0) {
            ordersView.refreshAdapter(JSON.parseArray(JSON.toJSONString(ajaxResult.getJSONArrayData()), OrderBean.class));
        }
        ordersView.result(code, msg);
    }

    @Override
    public void cancelAllRequest(String... tags) {
        OkGo.getInstance().cancelTag("LOAD_ORDERS_URL");
    }
}

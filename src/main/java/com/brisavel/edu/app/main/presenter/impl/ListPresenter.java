/*
 * A subclass passes its URL and row class, then calls load. Each request sends the student id, any
 * extra pairs, the page number and a fixed page size of 10. onResult turns the reply's array into
 * typed rows for the IListView. pageIndex and isLoading carry state from one call to the next.
 */
package com.brisavel.edu.app.main.presenter.impl;

import com.alibaba.fastjson.JSON;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.base.IPresenter;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.main.view.IListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

/***
 * @Description 分页列表：pulldown 加载第一页，其余加载下一页（排行榜、成绩单、国防教育排行共用）
 */
abstract class ListPresenter<T> implements IPresenter {
    private final String url;
    private final Class<T> type;
    private final IListView<T> listView;
    private int pageSize = 10;
    /**
     * Holds the last page loaded successfully; it starts at 1, so a load-more before any pull-down
     * asks for page 2.
     */
    private int pageIndex = 1;
    /**
     * Set while a request is in flight and cleared in onResult on every outcome.
     */
    private boolean isLoading;

    ListPresenter(String url, Class<T> type, IListView<T> listView) {
        this.url = url;
        this.type = type;
        this.listView = listView;
    }

    /** Loads a page; params are extra name / value pairs sent before the page. */
    void load(String pullType, String... params) {
        // A call made during a running request only stops the refresh animation, so loads never
        // overlap.
        if (isLoading) {
            listView.finishRefreshing();
            return;
        }
        // Any pullType other than pulldown means the next page; for example, pageIndex 3 gives
        // page 4. pullType must not be null.
        final int page = pullType.equals("pulldown") ? 1 : pageIndex + 1;
        isLoading = true;
        GetRequest<String> request = OkGo.<String>get(url).tag(url).params("studentId", new MmkvCache().getUserId());
        // Extras must come in name/value pairs; an odd count throws ArrayIndexOutOfBoundsException
        // at the last name.
        for (int i = 0; i < params.length; i += 2) {
            request.params(params[i], params[i + 1]);
        }
        request.params("page", page + "")
                .params("pageSize", pageSize + "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        IModel.AjaxResult ajaxResult = new IModel.AjaxResult(response.body());
                        if (ajaxResult.getCode() > 0) {
                            // pageIndex advances only on a positive code, so a failed load-more
                            // asks for the same page again next time.
                            pageIndex = page;
                        }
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
        listView.finishRefreshing();
        listView.hideLoadingView();
        // The code check also guards the null result passed from onError.
        if (code > 0) {
            // The data array is re-serialised and parsed into List<T>, so rows arrive as the
            // subclass's bean class; only this page's rows are passed.
            listView.refreshAdapter(JSON.parseArray(JSON.toJSONString(ajaxResult.getJSONArrayData()), type));
        }
        listView.result(code, msg);
    }

    @Override
    public void cancelAllRequest(String... tags) {
        OkGo.getInstance().cancelTag(url);
    }
}

/*
 * Sends three OkGo requests, each carrying the student id from MmkvCache: fetch the chosen
 * instruments, fetch the choice list, and post a new choice. Each reply is read through
 * IModel.AjaxResult for its code and message, and the body is parsed a second time with fastjson
 * into a bean for the view. The single view given to the constructor is cast per call to
 * IFaverateView or IFaverateSettingView, so it must implement the interface that call needs. Each
 * request is tagged with its own endpoint string, which cancelAllRequest uses to stop it.
 */
package com.brisavel.edu.app.faverate.presenter.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.base.IView;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.faverate.bean.FaverateBean;
import com.brisavel.edu.app.faverate.bean.FaverateSettingListBean;
import com.brisavel.edu.app.faverate.presenter.IFaveratePresenter;
import com.brisavel.edu.app.faverate.view.IFaverateSettingView;
import com.brisavel.edu.app.faverate.view.IFaverateView;
import com.lib.utils.AppToast;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * My interests (喜好): loads the chosen instruments, the instrument choices by category, and saves
 * the choice. One presenter serves the list view and the settings views.
 */
public class FaveratePresenter implements IFaveratePresenter {
    private static final String BASE_URL = "http://app.example/musicProject/phone/studentPreference/";
    private static final String LOAD_FAVERATES_URL = BASE_URL + "findStudentPreference.do";
    private static final String LOAD_SETTINGS_URL = BASE_URL + "findPreferenceSettingList.do";
    private static final String SAVE_URL = BASE_URL + "savePreference.do";

    private Context context;
    private IView view;
    /**
     * cacheUser supplies the studentId that is sent with every request.
     */
    private MmkvCache cacheUser = new MmkvCache();

    public FaveratePresenter(Context context, IView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void loadFaverates(String pullType) {
        // Throws ClassCastException here if the view does not implement IFaverateView.
        IFaverateView faverateView = (IFaverateView) view;
        OkGo.<String>get(LOAD_FAVERATES_URL).tag(LOAD_FAVERATES_URL)
                .params("studentId", cacheUser.getUserId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The indicators are cleared before parsing, so they stop even if parsing
                        // the body throws.
                        faverateView.hideLoadingView();
                        faverateView.finishRefreshing();
                        IModel.AjaxResult ar = new IModel.AjaxResult(response.body());
                        // The bean is built only when code > 0 and obj is present. For example,
                        // code 1 with an obj object calls setFaverateValues and then result(1,
                        // msg), while code 0 skips straight to result(0, msg).
                        if (ar.getCode() > 0 && ar.getData() != null) {
                            faverateView.setFaverateValues(JSON.parseObject(response.body(), FaverateBean.class));
                        }
                        // result is called on every reply, success or not, with the server's code
                        // and message.
                        faverateView.result(ar.getCode(), ar.getMsg());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        faverateView.hideLoadingView();
                        faverateView.finishRefreshing();
                        // -1 marks a network failure, below any success code.
                        faverateView.result(-1, "网络问题,请重试奥");
                    }
                });
    }

    @Override
    public void loadFaverateSettings() {
        IFaverateSettingView settingView = (IFaverateSettingView) view;
        OkGo.<String>get(LOAD_SETTINGS_URL).tag(LOAD_SETTINGS_URL)
                .params("studentId", cacheUser.getUserId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        settingView.hideLoadingView();
                        IModel.AjaxResult ar = new IModel.AjaxResult(response.body());
                        // Any code of 0 or below gives setFaverateSettings null, as does a network
                        // error below, so the view must handle null.
                        settingView.setFaverateSettings(ar.getCode() > 0 ? JSON.parseObject(response.body(), FaverateSettingListBean.class) : null);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        settingView.hideLoadingView();
                        settingView.setFaverateSettings(null);
                    }
                });
    }

    @Override
    public void saveFaverates(String ids) {
        IFaverateSettingView settingView = (IFaverateSettingView) view;
        // Progress opens before the request and is closed first in both callbacks.
        settingView.showProgress();
        OkGo.<String>post(SAVE_URL).tag(SAVE_URL)
                .params("studentId", cacheUser.getUserId())
                .params("musicalInstrumentsIds", ids)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        settingView.hideProgress();
                        IModel.AjaxResult ar = new IModel.AjaxResult(response.body());
                        // The server's message is shown as a toast and is also passed to result.
                        AppToast.show(context, ar.getMsg());
                        settingView.result(ar.getCode(), ar.getMsg());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        settingView.hideProgress();
                        AppToast.show(context, "网络问题,请重试奥");
                        settingView.result(-1, "网络问题,请重试奥");
                    }
                });
    }

    @Override
    public void cancelAllRequest(String... tags) {
        // Cancels by each endpoint tag, stopping any pending load or save that this presenter
        // started.
        OkGo.getInstance().cancelTag(LOAD_FAVERATES_URL);
        OkGo.getInstance().cancelTag(LOAD_SETTINGS_URL);
        OkGo.getInstance().cancelTag(SAVE_URL);
    }
}

/*
 * Loads the banner-and-articles home screen and runs the app update check. The static loadHomeData
 * is also reused by HomePresenter. The static checkVersion is reused by HomePresenter and
 * EditUserPresenter, each passing its own context. checkVersion fetches the newest version and
 * compares it with the installed one. After the user agrees in the dialog, it binds UpdateService
 * and unbinds once the service signals it. Each request uses its URL as the OkGo tag, so
 * cancelAllRequest can stop it.
 */
package com.brisavel.edu.app.main.presenter.impl;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alibaba.fastjson.JSONObject;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.base.IView;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.main.bean.Home_Modify_Bean;
import com.brisavel.edu.app.main.presenter.IHomePresenter;
import com.brisavel.edu.app.main.view.IHomeModifyView;
import com.brisavel.edu.app.util.Common;
import com.brisavel.edu.app.util.YesOrNoDialogUtil;
import com.brisavel.edu.app.version.UpdateService;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.function.Consumer;

public class Home_Modify_Presenter implements IHomePresenter {
    /**
     * Package-visible so HomePresenter can use it as a cancel tag; both home presenters tag their
     * home request with it.
     */
    static final String HOME_DATA_URL = "http://app.example/musicProject/phone/bottomMenuPage/homePage.do";
    private static final String VERSION_URL = "http://app.example/musicProject/phone/appVersion/newestVersion.do";
    private final Context context;
    private final IHomeModifyView view;

    public Home_Modify_Presenter(Context context, IHomeModifyView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void loadDatas() {
        view.showProgress();
        loadHomeData(view, view::hideProgress, data -> {
            Home_Modify_Bean bean = data.toJavaObject(Home_Modify_Bean.class);
            view.setBanner(bean.carouselFigureList);
            view.setInformation(bean.articleList);
        });
    }

    /**
     * 首页数据：成功且有数据时交给 onData，结果报给 view，结束时 hideProgress
     */
    static void loadHomeData(IView view, Runnable hideProgress, Consumer<JSONObject> onData) {
        // The student id is read from the MMKV cache at call time, and the URL doubles as the tag
        // for cancelling.
        OkGo.<String>get(HOME_DATA_URL).params("studentId", new MmkvCache().getUserId()).tag(HOME_DATA_URL)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        IModel.AjaxResult result = new IModel.AjaxResult(response.body());
                        // Data is handed on only for a positive code with a non-null data object;
                        // a positive code without data skips the setters but is still reported.
                        if (result.getCode() > 0 && result.getData() != null) {
                            onData.accept(result.getData());
                        }
                        // Runs on every successful response, after onData and whatever the code,
                        // so the view also sees the server's message on failure.
                        view.result(result.getCode(), result.getMsg());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network failure is reported as code 0, unlike the -1 that the other
                        // presenters here use.
                        view.result(0, "网络问题,请重试");
                    }

                    @Override
                    public void onFinish() {
                        // OkGo calls onFinish after success or error, so progress is hidden either
                        // way.
                        hideProgress.run();
                    }
                });
    }

    @Override
    public void loadVersion() {
        checkVersion(context);
    }

    /**
     * 服务器版本比当前版本新时提示更新，确认后绑定UpdateService下载安装
     */
    public static void checkVersion(Context context) {
        // The installed version name is sent with the request and is also compared against the
        // reply below.
        String current = Common.getAppVersionName(context);
        OkGo.<String>get(VERSION_URL).params("clientType", "android").params("version", current).tag(VERSION_URL)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        IModel.AjaxResult result = new IModel.AjaxResult(response.body());
                        // No dialog appears without a positive code and data, or when the context
                        // is not an Activity or is already finishing. The dialog needs a live
                        // Activity window.
                        if (result.getCode() <= 0 || result.getData() == null || !(context instanceof Activity)
                                || ((Activity) context).isFinishing()) {
                            return;
                        }
                        String newest = result.getData().getString("versionName");
                        String url = result.getData().getString("downloadUrl");
                        // Only a strictly newer version with a download URL prompts. For example,
                        // server 1.10 against current 1.9 compares 10 > 9 and prompts, while 2.0
                        // against 2 compares equal and does not.
                        if (url == null || compare(newest, current) <= 0) {
                            return;
                        }
                        YesOrNoDialogUtil.getInstance().showDialog((Activity) context, "发现新版本" + newest + "，是否更新？", () -> {
                            Intent intent = new Intent(context, UpdateService.class);
                            intent.putExtra("app_name", result.getData().getString("appName"));
                            intent.putExtra("downurl", url);
                            // Binding on the application context ties the download service to the
                            // app rather than to the Activity that showed the dialog.
                            context.getApplicationContext().bindService(intent, new ServiceConnection() {
                                @Override
                                public void onServiceConnected(ComponentName name, IBinder service) {
                                    // Kept so the listener lambda can unbind this same connection;
                                    // inside the lambda, this would not refer to the connection.
                                    ServiceConnection conn = this;
                                    ((UpdateService.DownloadBinder) service).getService().setOnProgressListener(fraction -> {
                                        // Only the UNBIND_SERVICE value triggers the unbind; any
                                        // other reported value is ignored here.
                                        if (fraction == UpdateService.UNBIND_SERVICE) {
                                            context.getApplicationContext().unbindService(conn);
                                        }
                                    });
                                }

                                @Override
                                public void onServiceDisconnected(ComponentName name) {
                                }
                            }, Context.BIND_AUTO_CREATE);
                        });
                    }
                });
    }

    /** 按点分的数字比较版本号 */
    static int compare(String a, String b) {
        // A null version becomes an empty array and compares as all zeros. The shorter list is
        // padded with 0 through part, so 1.2 equals 1.2.0.
        String[] x = a == null ? new String[0] : a.split("\\."), y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // The first unequal part decides, and its sign is the result, so a positive value
            // means a is newer.
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int part(String[] v, int i) {
        try {
            // Non-digits are stripped before parsing, so 3-beta reads as 3. A part with no digits,
            // or too many for an int, throws and counts as 0.
            return i < v.length ? Integer.parseInt(v[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void cancelAllRequest(String... tags) {
        // Cancels both URL tags, including requests that other presenters started through the
        // static helpers.
        OkGo.getInstance().cancelTag(HOME_DATA_URL);
        OkGo.getInstance().cancelTag(VERSION_URL);
    }
}

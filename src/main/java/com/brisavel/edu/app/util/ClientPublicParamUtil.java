/*
 * Builds one JSON string of client facts: client type, app version, OS version, device model and
 * package name. The result is returned fresh on each call with no caching.
 */
package com.brisavel.edu.app.util;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSONObject;

/**
 * 客户端公共参数（JSON 字符串），随登录、注册、找回密码、客服请求一起发送
 */
public class ClientPublicParamUtil {

    public static String getPublicParams(Context context) {
        // Passing true to fastjson's JSONObject keeps insertion order, so the keys serialize in
        // the order they are put below.
        JSONObject params = new JSONObject(true);
        params.put("clientType", "android");
        // Common.getAppVersionName gives "" instead of null, so this key is always present.
        params.put("appVersion", Common.getAppVersionName(context));
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("deviceModel", Build.MODEL);
        params.put("packageName", context.getPackageName());
        return params.toJSONString();
    }
}

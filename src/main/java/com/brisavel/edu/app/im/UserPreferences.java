/*
 * Saves the NIM status-bar notification config as a fastjson string under one key in a private
 * SharedPreferences file, and reads it back by parsing that key. The file is opened through the
 * context cached in DemoCache.
 */
package com.brisavel.edu.app.im;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.brisavel.edu.app.im.util.DemoCache;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 云信通知栏配置缓存
 */
public class UserPreferences {
    private final static String KEY_STATUS_BAR_NOTIFICATION_CONFIG = "KEY_STATUS_BAR_NOTIFICATION_CONFIG";

    public static StatusBarNotificationConfig getStatusConfig() {
        // The null default means nothing was ever saved, and the getter then returns null rather
        // than a default config.
        String json = getSharedPreferences().getString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, null);
        return json == null ? null : JSON.parseObject(json, StatusBarNotificationConfig.class);
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        getSharedPreferences().edit().putString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, JSON.toJSONString(config)).apply();
    }

    static SharedPreferences getSharedPreferences() {
        return DemoCache.getContext().getSharedPreferences("jinyin", Context.MODE_PRIVATE);
    }
}

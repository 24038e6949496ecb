/*
 * Stores and reads a boolean push notification switch in shared preferences under one fixed key.
 * Reading it before anything was stored yields false.
 */
package com.brisavel.edu.app.util;

import android.content.Context;

public class CacheUtils {
    /**
     * 是否推送
     */
    private static String IS_NOTIFY = "IS_NOTIFY";

    public static void putIsNotification(Context context, boolean is_play) {
        SharedPreferencesUtil.putBoolean(context, IS_NOTIFY, is_play);
    }

    public static boolean getIsNotification(Context context) {
        // False is the default returned when the key has never been written.
        return SharedPreferencesUtil.getBoolean(context, IS_NOTIFY,false);
    }

}

/*
 * Groups three static helpers: a direct request for phone state, a check whether the app may post
 * notifications, and a jump to this app's notification settings.
 */
package com.brisavel.edu.app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * 电话状态权限与通知权限
 */
public class PermissionUtil {

    /**
     * 未授予电话状态权限时申请（结果回到 activity 的 onRequestPermissionsResult）
     */
    public static void read_phone_state(Activity activity, int requestCode) {
        // Does nothing when already granted, so onRequestPermissionsResult is not called in that
        // case.
        if (activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, requestCode);
        }
    }

    public static boolean isNotificationEnabled(Context context) {
        // Reads the user's per-app notification switch through the compat helper.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 打开本应用的通知设置页
     */
    public static void toSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // EXTRA_APP_PACKAGE makes the settings screen open on this app.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
        // otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

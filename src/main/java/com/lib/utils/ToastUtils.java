/*
 * Shows short toasts, each a new Toast built from the given context, so successive calls queue one
 * after another instead of replacing each other as AppToast's do.
 */
package com.lib.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast 提示
 */
public class ToastUtils {

	public static void show(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * msg为空时显示defaultMsg
	 */
	public static void show(Context context, String msg, String defaultMsg) {
		// A null or empty msg falls back to defaultMsg, but a message of only spaces is still
		// shown as it is.
		show(context, StringUtils.isEmpty(msg) ? defaultMsg : msg);
	}

	/**
	 * 屏幕居中显示
	 */
	public static void showCenter(Context context, String msg) {
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}

/*
 * Shows short toasts through one static Toast, cancelling the visible one so rapid calls do not
 * queue.
 */
package com.lib.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 应用内只保留一个Toast，新的提示替换正在显示的提示
 */
public class AppToast {
	private static Toast toast;

	public static void show(Context context, String msg) {
		if (toast != null) {
			toast.cancel();
		}
		// The application context keeps the static toast from holding an activity.
		toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
		toast.show();
	}
}

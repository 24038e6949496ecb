/*
 * Builds and shows a two-button confirm dialog that routes each button to one method of an
 * OnDialogListener.
 */
package com.lib.utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 对话框
 */
public class DialogUtil {

	/**
	 * 带“确定”“取消”两个按钮的确认框
	 */
	public static AlertDialog showConfirmDialog(Context context, String title, String message,
			final OnDialogListener<Void> listener) {
		// The dialog is returned already showing, and either button also dismisses it.
		return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton("确定", (dialog, which) -> {
					// A null listener is allowed, and then the buttons only close the dialog; both
					// callbacks get null because the type is Void.
					if (listener != null)
						listener.onPositiveButtonClick(null);
				})
				.setNegativeButton("取消", (dialog, which) -> {
					if (listener != null)
						listener.onNegativeButtonClick(null);
				})
				.show();
	}

	public interface OnDialogListener<T> {
		void onPositiveButtonClick(T result);

		void onNegativeButtonClick(T result);
	}
}

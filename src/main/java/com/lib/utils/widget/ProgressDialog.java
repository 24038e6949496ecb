/*
 * A Dialog subclass whose static factory builds a centered loading dialog. The factory inflates
 * the progress layout, hides the message view when the tip is empty or otherwise sets it, and puts
 * a LoadingView in the frame. It then applies the CustomDialog style and blocks cancel on outside
 * touch. The dialog is returned unshown, so the caller decides when to show and dismiss it.
 */
package com.lib.utils.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lib.utils.R;
import com.lib.utils.StringUtils;

/**
 * 自定义进度加载，对外提供缓冲进度框
 * 
 */
public class ProgressDialog extends Dialog {
	/**
	 * Holds the dialog only while createDialog builds it; it is cleared before returning.
	 */
	private static ProgressDialog customProgressDialog = null;

	public ProgressDialog(Context context) {
		super(context);
	}

	public ProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public static ProgressDialog createDialog(Context context) {
		// Passes a null message, so the message view is hidden.
		return createDialog(context, null);
	}

	public static ProgressDialog createDialog(Context context, String tipsMsg) {
		View view = View.inflate(context, R.layout.view_progress_dialog, null);
		FrameLayout fl = (FrameLayout) view.findViewById(R.id.dialog_fl);
		TextView msgTv = (TextView) view.findViewById(R.id.msg_tv);
		// An empty or null tip removes the message view entirely with GONE, so it takes no space.
		if (StringUtils.isEmpty(tipsMsg)) {
			msgTv.setVisibility(View.GONE);
		} else {
			msgTv.setText(tipsMsg);
		}
		LoadingView mLoadingView = new LoadingView(context);
		fl.addView(mLoadingView);
		customProgressDialog = new ProgressDialog(context, R.style.CustomDialog);
		customProgressDialog.setContentView(view);
		customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		customProgressDialog.setCanceledOnTouchOutside(false);
		customProgressDialog.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {

			}
		});
		customProgressDialog.setOnShowListener(new OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {

			}
		});
		ProgressDialog dialog = customProgressDialog;
		// The static field is cleared before returning, so no reference to the dialog or its
		// Context stays behind between calls.
		customProgressDialog = null;
		return dialog;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

	}
}

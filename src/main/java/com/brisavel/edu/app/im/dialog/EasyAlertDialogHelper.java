/*
 * Builds, but does not show, a platform AlertDialog with a title, a message and ok and cancel
 * buttons, each routed to one listener method.
 */
package com.brisavel.edu.app.im.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 确定 / 取消 两个按钮的提示框
 */
public class EasyAlertDialogHelper {

    public interface OnDialogActionListener {
        void doCancelAction();

        void doOkAction();
    }

    public static AlertDialog createOkCancelDialog(Context context, CharSequence title, CharSequence message,
                                                   CharSequence okStr, CharSequence cancelStr, boolean cancelable,
                                                   final OnDialogActionListener listener) {
        // The listener runs only when a button is tapped and must be non-null by then. When
        // cancelable is true, the back key closes the dialog without calling either method.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(okStr, (dialog, which) -> listener.doOkAction())
                .setNegativeButton(cancelStr, (dialog, which) -> listener.doCancelAction())
                .create();
    }
}

/*
 * A non-cancelable dialog with a title, a checkbox and two buttons. As with any Dialog, onCreate
 * runs on the first show() and finds the views, so initData must come after show(). The sure
 * button reports the checkbox state to the caller's SureListener. The cancel button instead stores
 * that state through CacheUtils.putIsNotification. Both then dismiss.
 */
package com.brisavel.edu.app.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brisavel.edu.app.R;

public class YesOrNoDialogCheck extends Dialog {


    private TextView tv_title;
    private Button bt_dialog_cancel, bt_dialog_sure;
    private CheckBox cb_check;

    public YesOrNoDialogCheck(Context context) {
        super(context);
    }

    public YesOrNoDialogCheck(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected YesOrNoDialogCheck(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_yes_or_no_check_dialog);
        // Back-key presses and outside touches are ignored, so one of the two buttons decides the
        // outcome.
        setCancelable(false);
        initView();

    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        bt_dialog_cancel = findViewById(R.id.bt_dialog_cancel);
        bt_dialog_sure = findViewById(R.id.bt_dialog_sure);
        cb_check = findViewById(R.id.cb_check);
    }

    public void initData(String title, String content, final SureListener listener) {
        tv_title.setText(title);
        bt_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.isChecked(cb_check.isChecked());
                dismiss();
            }
        });
        bt_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheUtils.putIsNotification(getContext(), cb_check.isChecked());
                dismiss();
            }
        });

    }

    /**
     * Receives the checkbox state once, when the sure button is pressed.
     */
    public interface SureListener{
        void isChecked(boolean isChecked);
    }
}

/*
 * A non-cancelable two-button dialog that shows a title. onCreate, run by the first show(),
 * inflates the layout and finds the views, so initData must follow show(). The sure button runs
 * only the caller's listener and does not dismiss, while cancel just dismisses.
 */
package com.brisavel.edu.app.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brisavel.edu.app.R;

public class YesOrNoDialog extends Dialog {


    private TextView tv_title;
    private  Button bt_dialog_cancel,bt_dialog_sure;

    public YesOrNoDialog(Context context) {
        super(context);
    }

    public YesOrNoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected YesOrNoDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_yes_or_no_dialog);
        // Back-key presses and outside touches are ignored, so the dialog closes through its
        // buttons or an explicit dismiss.
        setCancelable(false);
        initView();

    }

    private void initView() {
        tv_title=findViewById(R.id.tv_title);
        bt_dialog_cancel=findViewById(R.id.bt_dialog_cancel);
        bt_dialog_sure=findViewById(R.id.bt_dialog_sure);
    }

    public void initData(String title, View.OnClickListener sureListener) {
        tv_title.setText(title);
        bt_dialog_sure.setOnClickListener(sureListener);
        bt_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

/*
 * Shows a centered recharge prompt with a confirm button and a cancel button. Each button reports
 * to its own listener method and then closes the dialog. A factory sets the listener and
 * optionally a message, and createView caches three text views. onViewCreated then sets the
 * message, unless it is null or empty, and wires both buttons.
 */
package com.brisavel.edu.app.test.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.circledialog.BaseCircleDialog;
import com.brisavel.edu.app.R;

//充值提示弹窗
public class VipDialog extends BaseCircleDialog {
    private int score;
    private String tip_msg;
    private TextView continue_tv,order_tv,continue_cancle;

    private OnButtonClickListener onButtonClickListener;

    /**
     * Both methods must be implemented; each tap calls exactly one of them, always before the
     * dialog dismisses itself.
     */
    public interface OnButtonClickListener {
        void onCancleClicked();
        void onClicked();
    }

    public VipDialog() {

    }

    public static VipDialog getInstance(OnButtonClickListener onButtonClickListener) {
        VipDialog vipDialog = new VipDialog();
        vipDialog.setGravity(Gravity.CENTER);
        vipDialog.onButtonClickListener = onButtonClickListener;
        return vipDialog;
    }

    /**
     * Stores the message for onViewCreated, since the views are not built yet.
     */
    public static VipDialog getInstance(String tip_msg,OnButtonClickListener onButtonClickListener) {
        VipDialog vipDialog = new VipDialog();
        vipDialog.setGravity(Gravity.CENTER);
        vipDialog.tip_msg = tip_msg;
        vipDialog.onButtonClickListener = onButtonClickListener;
        return vipDialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.dialog_vip, container, false);
        continue_tv = (TextView) root.findViewById(R.id.continue_tv);
        order_tv = (TextView) root.findViewById(R.id.order_tv);
        // The cancel view must exist in this layout, because onViewCreated sets its click handler
        // without a null check.
        continue_cancle = (TextView) root.findViewById(R.id.continue_cancle);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A null or empty message leaves the text defined in the layout.
        if(!TextUtils.isEmpty(tip_msg))
            order_tv.setText(tip_msg);
        continue_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClickListener.onCancleClicked();
                dismiss();
            }
        });

        continue_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClickListener.onClicked();
                dismiss();
            }
        });
    }

    @Override
    public void setCreateViewBackground(View view) {
    }
}

/*
 * Dialog at the top of the screen with a tip text, a confirm action and a cancel area. Each action
 * calls its own listener method, onClicked or OnCancel, and then dismisses, so the listener must
 * implement both.
 */
package com.brisavel.edu.app.test.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.circledialog.BaseCircleDialog;
import com.brisavel.edu.app.R;

public class FirstVipDialog extends BaseCircleDialog {
    private OnButtonClickListener onButtonClickListener;
    private int score;
    private String tip_msg;
    private TextView continue_tv;
    private TextView tv_share_tip;
    private LinearLayout ll_qx;
    private Activity mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity; any other Context makes this cast throw.
        this.mContext = (Activity) context;
    }

    public static FirstVipDialog getInstance(int score, String tip_msg, OnButtonClickListener onButtonClickListener) {
        FirstVipDialog circleDialogFragment = new FirstVipDialog();
        // Uses Gravity.TOP, unlike the centered dialogs built by the other factories here.
        circleDialogFragment.setGravity(Gravity.TOP);
        circleDialogFragment.score = score;
        circleDialogFragment.tip_msg = tip_msg;
        circleDialogFragment.onButtonClickListener = onButtonClickListener;
        return circleDialogFragment;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent) {
        View view ;
        view = inflater.inflate(R.layout.dialog_firstvip, parent, false);
        continue_tv = (TextView) view.findViewById(R.id.continue_tv);
        tv_share_tip = (TextView) view.findViewById(R.id.tv_share_tip);
        ll_qx = (LinearLayout) view.findViewById(R.id.ll_qx);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Appending "" shows a null tip_msg as the text "null" rather than throwing.
        tv_share_tip.setText(tip_msg + "");
        continue_tv.setOnClickListener(v -> {
            onButtonClickListener.onClicked();
            dismiss();
        });
        // The cancel area calls OnCancel rather than onClicked, so the caller can tell the two
        // exits apart; both then close the dialog.
        ll_qx.setOnClickListener(v -> {
            onButtonClickListener.OnCancel();
            dismiss();
        });
    }

    @Override
    public void setCreateViewBackground(View view) {

    }

    public interface OnButtonClickListener {
        void onClicked();
        void OnCancel();
    }
}

/*
 * Shows a centered, cancellable dialog with three fields for the old, new and repeated new
 * password. Pressing OK runs the checks in order and stops at the first failure with a centered
 * toast, leaving the dialog open. Only when every check passes does it hand the new password to
 * the listener and close. The expected old password is fixed by getInstance, and the context used
 * for the toasts is captured in onAttach, so the dialog must be attached before a click can be
 * handled.
 */
package com.brisavel.edu.app.my;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.circledialog.BaseCircleDialog;
import com.brisavel.edu.app.R;
import com.lib.utils.StringUtils;
import com.lib.utils.ToastUtils;

/**
 * 修改密码弹窗
 */
public class DialogPassword extends BaseCircleDialog implements View.OnClickListener {
    private final static String TAG = "DialogPassword";
    private Context mContext;
    private EditText oldpassword_et;
    private EditText newpassword_et;
    private EditText confirmpassword_et;
    private OnOkButtonClickListener onOkButtonClickListener;
    /**
     * The typed old password must equal this value; when it is null the comparison is skipped and
     * any non-empty entry passes.
     */
    private String oldPassword;


    /**
     * Sets the options on the new instance directly, so the returned dialog is ready to show, with
     * back press and outside touch both dismissing it.
     */
    public static DialogPassword getInstance(String oldPassword, OnOkButtonClickListener onOkButtonClickListener) {
        DialogPassword dialog = new DialogPassword();
        dialog.setCanceledBack(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setGravity(Gravity.CENTER);
        dialog.onOkButtonClickListener = onOkButtonClickListener;
        dialog.oldPassword = oldPassword;
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void setCreateViewStyle() {
        setStyle(STYLE_NO_FRAME, R.style.BaseCircleDialog);
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.my_dialog_password, container, false);
        oldpassword_et = (EditText) view.findViewById(R.id.oldpassword_et);
        newpassword_et = (EditText) view.findViewById(R.id.newpassword_et);
        confirmpassword_et = (EditText) view.findViewById(R.id.confirmpassword_et);

        Button ok_btn = (Button) view.findViewById(R.id.ok_btn);
        ok_btn.setOnClickListener(this);
        Button cancel_btn = (Button) view.findViewById(R.id.cancel_btn);
        cancel_btn.setOnClickListener(this);
        return view;
    }

    @Override
    public void setCreateViewBackground(View view) {
        view.setBackgroundResource(R.drawable.dialog_bg_corner);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_btn:
                String currentPassword = oldpassword_et.getText().toString();
                Log.d(TAG, "GGG 校验输入的旧密码");
                if (StringUtils.isEmpty(currentPassword)) {
                    ToastUtils.showCenter(mContext, "请输入旧密码！");
                    return;
                }
                // The match is exact and case-sensitive: a stored "abc" against a typed "abc "
                // fails because of the trailing space.
                if (oldPassword != null && !oldPassword.equals(currentPassword)) {
                    ToastUtils.showCenter(mContext, "旧密码不正确！");
                    return;
                }
                String newPassword = newpassword_et.getText().toString();
                if (StringUtils.isEmpty(newPassword)) {
                    ToastUtils.showCenter(mContext, "请输入新密码！");
                    return;
                }
                String confirmPassword = confirmpassword_et.getText().toString();
                if (StringUtils.isEmpty(confirmPassword)) {
                    ToastUtils.showCenter(mContext, "请确认新密码！");
                    return;
                }
                // Both fields are already non-empty here, so this only catches differing text,
                // such as "pass1" and "pass2".
                if (!newPassword.equals(confirmPassword)) {
                    ToastUtils.showCenter(mContext, "两次密码不一致！");
                    return;
                }
                // The password is read again from the field; it equals newPassword because nothing
                // runs in between. Without a listener the dialog still closes.
                if (onOkButtonClickListener != null) {
                    onOkButtonClickListener.onClicked(newpassword_et.getText().toString());
                }
                dismiss();
                break;
            // Cancel closes the dialog without running any check or notifying the listener.
            case R.id.cancel_btn:
                dismiss();
                break;
        }
    }

    /**
     * Receives only the new password; the old one is never passed on.
     */
    public interface OnOkButtonClickListener {
        void onClicked(String password);
    }
}

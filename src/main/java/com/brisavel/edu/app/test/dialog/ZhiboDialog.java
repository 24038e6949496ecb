/*
 * Shows a centered prompt holding two radio buttons and one button; a tap hands both radio buttons
 * to the caller and closes the dialog. A factory sets the listener and optionally a message.
 * createView caches the text views and radio buttons, and onViewCreated shows the message and
 * wires the button. SetContent can replace the message once the views exist.
 */
package com.brisavel.edu.app.test.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.circledialog.BaseCircleDialog;
import com.brisavel.edu.app.R;

//报名直播课提示弹窗
public class ZhiboDialog extends BaseCircleDialog {
    private int score;
    private String tip_msg;
    private TextView continue_tv,order_tv;
    private RadioButton rb_jg,rb_teacher;

    private OnButtonClickListener onButtonClickListener;

    public interface OnButtonClickListener {
        /**
         * The radio button views themselves are passed, so the caller reads their checked state as
         * it is at tap time.
         */
        void onClicked(RadioButton jg,RadioButton teacher);
    }

    public ZhiboDialog() {

    }

    public static ZhiboDialog getInstance(OnButtonClickListener onButtonClickListener) {
        ZhiboDialog zhiboDialog = new ZhiboDialog();
        zhiboDialog.setGravity(Gravity.CENTER);
        zhiboDialog.onButtonClickListener = onButtonClickListener;
        return zhiboDialog;
    }

    public static ZhiboDialog getInstance(String tip_msg,OnButtonClickListener onButtonClickListener) {
        ZhiboDialog zhiboDialog = new ZhiboDialog();
        zhiboDialog.setGravity(Gravity.CENTER);
        // Only stored here; onViewCreated copies it into order_tv once the views exist.
        zhiboDialog.tip_msg = tip_msg;
        zhiboDialog.onButtonClickListener = onButtonClickListener;
        return zhiboDialog;
    }

    /**
     * Valid only after createView, since order_tv is assigned there; null or empty text is
     * ignored.
     */
    public void SetContent(String tip_msg){
        if(!TextUtils.isEmpty(tip_msg))
            order_tv.setText(tip_msg);
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.dialog_zhibo, container, false);
        continue_tv = (TextView) root.findViewById(R.id.continue_tv);
        order_tv = (TextView) root.findViewById(R.id.order_tv);
        rb_jg = (RadioButton) root.findViewById(R.id.rb_jg);
        rb_teacher = (RadioButton) root.findViewById(R.id.rb_teacher);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(!TextUtils.isEmpty(tip_msg))
            order_tv.setText(tip_msg);
        continue_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called before dismiss, with the same radio button instances cached in
                // createView.
                onButtonClickListener.onClicked(rb_jg,rb_teacher);
                dismiss();
            }
        });
    }

    @Override
    public void setCreateViewBackground(View view) {
    }
}

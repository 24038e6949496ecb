/*
 * Centered dialog showing a text and a continue button that calls the listener and then dismisses.
 * The text comes from the factory's tip_msg or from SetContent, which may be called before the
 * view exists; in that case the text is buffered and applied once the view is built.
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

public class FirstDialog extends BaseCircleDialog {
    private OnButtonClickListener onButtonClickListener;
    private int score;
    private String tip_msg;
    private TextView continue_tv;

    private TextView order_tv;
    /**
     * Holds text passed to SetContent before createView has bound order_tv; onViewCreated applies
     * it.
     */
    private String pending_content;
    public static FirstDialog getInstance(OnButtonClickListener onButtonClickListener) {
        FirstDialog circleDialogFragment = new FirstDialog();
        circleDialogFragment.setGravity(Gravity.CENTER);
        circleDialogFragment.onButtonClickListener = onButtonClickListener;
        return circleDialogFragment;
    }
    public static FirstDialog getInstance(String tip_msg,OnButtonClickListener onButtonClickListener) {
        FirstDialog circleDialogFragment = new FirstDialog();
        circleDialogFragment.setGravity(Gravity.CENTER);
        circleDialogFragment.tip_msg = tip_msg;
        circleDialogFragment.onButtonClickListener = onButtonClickListener;
        return circleDialogFragment;
    }

    /**
     * 设置内容
     */
    public void SetContent(String content) {
       // Null or empty content is ignored and leaves any earlier text in place. Once the view
       // exists, the text is set immediately instead of being buffered.
       if(TextUtils.isEmpty(content)){
           return;
       }
       if(order_tv == null){
           pending_content = content;
           return;
       }
       order_tv.setText(content);
    }
    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.dialog_first, parent, false);
        continue_tv = (TextView) view.findViewById(R.id.continue_tv);
        order_tv = (TextView) view.findViewById(R.id.order_tv);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applied first so that a non-empty tip_msg, set next, wins: with pending "A" and tip_msg
        // "B" the dialog shows "B".
        if(!TextUtils.isEmpty(pending_content)){
            order_tv.setText(pending_content);
        }
        if(!TextUtils.isEmpty(tip_msg)){
            order_tv.setText(tip_msg);
        }
        continue_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                onButtonClickListener.onClicked();
                dismiss();
            }
        });
    }

    @Override
    public void setCreateViewBackground(View view) {

    }

    public interface OnButtonClickListener {
        void onClicked();

    }
}

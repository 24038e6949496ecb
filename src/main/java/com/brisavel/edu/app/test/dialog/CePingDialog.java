/*
 * Centered dialog that inflates an age field and three radio buttons. When the continue text is
 * tapped, it hands those live widgets to the caller's listener. It neither reads their values nor
 * dismisses itself; validation and closing are left to the listener.
 */
package com.brisavel.edu.app.test.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.circledialog.BaseCircleDialog;
import com.brisavel.edu.app.R;

public class CePingDialog extends BaseCircleDialog {
    private OnButtonClickListener onButtonClickListener;
    private EditText et_age;
    private RadioButton rb_low;
    private RadioButton rb_center;
    private RadioButton rb_hight;
    private TextView continue_tv;


    /**
     * The listener must be non-null, because the click handler calls it without a check.
     */
    public static CePingDialog getInstance(OnButtonClickListener onButtonClickListener) {
        CePingDialog circleDialogFragment = new CePingDialog();
        circleDialogFragment.setGravity(Gravity.CENTER);
        circleDialogFragment.onButtonClickListener = onButtonClickListener;
        return circleDialogFragment;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent) {
        // Binding happens here, before onViewCreated, so the click handler can rely on every
        // widget field being set.
        View view = inflater.inflate(R.layout.dialog_ceping, parent, false);
        et_age = (EditText) view.findViewById(R.id.et_age);
        rb_low = (RadioButton) view.findViewById(R.id.rb_low);
        rb_center = (RadioButton) view.findViewById(R.id.rb_center);
        rb_hight = (RadioButton) view.findViewById(R.id.rb_hight);
        continue_tv = (TextView) view.findViewById(R.id.continue_tv);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        continue_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the widgets themselves, not their text or checked state, so the listener
                // reads whatever the user has entered at tap time.
                onButtonClickListener.onClicked(et_age, rb_low, rb_center, rb_hight);
            }
        });
    }

    /**
     * Empty body, so no background is applied to the view here.
     */
    @Override
    public void setCreateViewBackground(View view) {

    }

    public interface OnButtonClickListener {
        void onClicked(EditText et_age, RadioButton rb_low,
                       RadioButton rb_center, RadioButton rb_hight);

    }
}

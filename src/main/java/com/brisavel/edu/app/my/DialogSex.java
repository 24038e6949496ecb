/*
 * Shows a centered, cancellable dialog with a two-entry wheel for choosing a sex and reports the
 * choice through a listener. getInstance stores the listener and the initial wheel index.
 * createView builds the wheel, applies that index and records the label of each item the wheel
 * reports as selected. onClick closes the dialog on either button and, for OK, passes the recorded
 * label along.
 */
package com.brisavel.edu.app.my;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.circledialog.BaseCircleDialog;
import com.brisavel.edu.app.R;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class DialogSex extends BaseCircleDialog implements View.OnClickListener {
    private Context mContext;
    private WheelView mainWheelView;
    /**
     * This field is static, so every DialogSex shares one value: the latest getInstance or
     * setSelection call decides the starting row of any wheel built afterwards.
     */
    private static int selection;
    private String sex;
    private String day;
    public int getSelection() {
        return selection;
    }

    /**
     * Writes the shared static value, not a per-instance one, so it only affects wheels created
     * after the call.
     */
    public void setSelection(int selection) {
        this.selection = selection;
    }

    private OnOkButtonClickListener onOkButtonClickListener;

    /**
     * selection is an index into the list from createMainDatas, so 0 starts on the first label and
     * 1 on the second.
     */
    public static DialogSex getInstance(OnOkButtonClickListener onOkButtonClickListener,int selection) {
        DialogSex dialogFragment = new DialogSex();
        dialogFragment.selection = selection;
        dialogFragment.setCanceledBack(true);
        dialogFragment.setCanceledOnTouchOutside(true);
        dialogFragment.setGravity(Gravity.CENTER);
        dialogFragment.onOkButtonClickListener = onOkButtonClickListener;
        return dialogFragment;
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
        View view = inflater.inflate(R.layout.my_dialog_age, container, false);
        mainWheelView = (WheelView) view.findViewById(R.id.main_wheelview);
        // The adapter uses the context saved in onAttach, so this relies on the dialog being
        // attached before the view is built.
        mainWheelView.setWheelAdapter(new ArrayWheelAdapter(mContext));
        mainWheelView.setSkin(WheelView.Skin.Holo);
        mainWheelView.setWheelData(createMainDatas());
        // Set after the data so the index refers to the two labels just supplied; an index outside
        // 0..1 has no matching row.
        mainWheelView.setSelection(selection);
        // Selected row text is drawn at size 20 and the other rows at 16, so the centre choice
        // stands out.
        WheelView.WheelViewStyle WheelViewStyle = new WheelView.WheelViewStyle();
        WheelViewStyle.selectedTextSize = 20;
        WheelViewStyle.textSize = 16;
        mainWheelView.setStyle(WheelViewStyle);
        // sex is only set when this callback fires; if it never fires before OK, null reaches
        // the listener.
        mainWheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                sex = (String)o;
            }
        });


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

    /**
     * Order matters: row 0 is the first label and row 1 the second, matching the selection index.
     */
    private List<String> createMainDatas() {
        List<String> data = new ArrayList<>();
        data.add("男");
        data.add("女");
        return data;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Dismisses before checking which button was pressed, so both buttons close the dialog. Only
     * OK notifies the listener, passing sex as the first argument and day as the second.
     */
    @Override
    public void onClick(View v) {
        dismiss();
        switch (v.getId()) {
            case R.id.ok_btn:
                if (onOkButtonClickListener != null) {
                    onOkButtonClickListener.onClicked(sex, day);
                }
                break;
        }
    }

    public interface OnOkButtonClickListener {
        void onClicked(String sex, String day);
    }
}

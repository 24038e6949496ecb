/*
 * getInstance stores the starting wheel position in a static field and the listener on the new
 * instance, and createView then fills the wheel and restores that position. Each wheel selection
 * overwrites age. OK dismisses the dialog and then reports, while cancel only dismisses.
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

/**
 * Single-wheel picker for values 1 to 49. The choice is passed as the age argument of the
 * listener, and day is never assigned here, so it is always null.
 */
public class DialogAge extends BaseCircleDialog implements View.OnClickListener {
    private Context mContext;
    private WheelView mainWheelView;
    private String age;
    private String day;

    private OnOkButtonClickListener onOkButtonClickListener;
    /**
     * Static, so every instance shares it and the latest getInstance call decides the starting
     * position.
     */
    private static int selection;

    public interface OnOkButtonClickListener {
        void onClicked(String age, String day);
    }

    public static DialogAge getInstance(OnOkButtonClickListener onOkButtonClickListener, int s) {
        // s is an index into the list, so 0 shows "1" and 17 shows "18".
        selection = s;
        DialogAge dialog = new DialogAge();
        dialog.setCanceledBack(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setGravity(Gravity.CENTER);
        dialog.onOkButtonClickListener = onOkButtonClickListener;
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the wheel adapter built in createView.
        this.mContext = context;
    }


    @Override
    public void setCreateViewStyle() {
        // 2: no-frame dialog style
        setStyle(2, R.style.BaseCircleDialog);
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.my_dialog_age, container, false);
        mainWheelView = (WheelView) v.findViewById(R.id.main_wheelview);
        // The wheel uses the hosting context stored in onAttach rather than the context argument.
        mainWheelView.setWheelAdapter(new ArrayWheelAdapter(mContext));
        mainWheelView.setSkin(WheelView.Skin.Holo);

        mainWheelView.setWheelData(createMainDatas());
        // The restored position comes from the static value set by the latest getInstance call.
        mainWheelView.setSelection(selection);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextSize = 20;
        style.textSize = 16;
        mainWheelView.setStyle(style);


        mainWheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // age holds the last item the wheel reported; before any report it is null.
                age = (String) o;
            }
        });
        Button ok_btn = v.findViewById(R.id.ok_btn);
        Button cancel_btn = v.findViewById(R.id.cancel_btn);
        ok_btn.setOnClickListener(this);
        cancel_btn.setOnClickListener(this);
        return v;
    }


    @Override
    public void setCreateViewBackground(View view) {
        view.setBackgroundResource(R.drawable.dialog_bg_corner);
    }

    private List<String> createMainDatas() {
        List<String> list = new ArrayList<>();
        // Produces "1" through "49", with value i at index i - 1.
        for (int i = 1; i < 50; i++) {
            list.add("" + i);
        }
        return list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onClick(View v) {
        // Both buttons dismiss the dialog before any callback runs.
        this.dismiss();
        if (v.getId() == R.id.ok_btn) {
            if (onOkButtonClickListener != null)
                onOkButtonClickListener.onClicked(age, day);
        }
    }
}

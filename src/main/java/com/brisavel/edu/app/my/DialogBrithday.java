/*
 * Month and day picker dialog: the main wheel lists months 1 to 12, and a joined sub wheel lists
 * the days of the chosen month. Those day lists come from a map keyed by the month strings. Each
 * wheel's selection listener records its value in month or day. OK dismisses the dialog and then
 * passes both values on; cancel only dismisses. No year is involved.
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
import java.util.HashMap;
import java.util.List;

public class DialogBrithday extends BaseCircleDialog implements View.OnClickListener {
    private Context mContext;
    private WheelView mainWheelView;
    private WheelView subWheelView;
    private String month;
    /**
     * month and day stay null until their wheel reports a selection.
     */
    private String day;
    private OnOkButtonClickListener onOkButtonClickListener;

    public interface OnOkButtonClickListener {
        void onClicked(String month, String day);
    }

    /**
     * Unlike the age dialog, no starting position is taken, so the main wheel opens at its default
     * selection.
     */
    public static DialogBrithday getInstance(OnOkButtonClickListener onOkButtonClickListener) {
        DialogBrithday dialog = new DialogBrithday();
        dialog.setCanceledBack(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setGravity(Gravity.CENTER);
        dialog.onOkButtonClickListener = onOkButtonClickListener;
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }


    @Override
    public void setCreateViewStyle() {
        // 2: no-frame dialog style
        setStyle(2, R.style.BaseCircleDialog);
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.my_dialog_brithday, container, false);
        mainWheelView = (WheelView) v.findViewById(R.id.main_wheelview);
        mainWheelView.setWheelAdapter(new ArrayWheelAdapter(mContext));
        mainWheelView.setSkin(WheelView.Skin.Holo);

        mainWheelView.setWheelData(createMainDatas());
        // The same style object is applied to both wheels.
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextSize = 20;
        style.textSize = 16;
        mainWheelView.setStyle(style);


        subWheelView = (WheelView) v.findViewById(R.id.sub_wheelview);
        subWheelView.setWheelAdapter(new ArrayWheelAdapter(mContext));
        subWheelView.setSkin(WheelView.Skin.Holo);

        // Seeds the sub wheel to match the main wheel's current index: index 0 is "1", which maps
        // to 31 days.
        subWheelView.setWheelData(createSubDatas().get(createMainDatas().get(mainWheelView.getSelection())));
        subWheelView.setStyle(style);

        // After joining, a month change makes the main wheel swap the sub wheel's data from this
        // map. The map keys must equal the main wheel's item strings.
        mainWheelView.join(subWheelView);
        mainWheelView.joinDatas(createSubDatas());

        mainWheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object item) {
                month = (String) item;
            }
        });

        subWheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object item) {
                day = (String) item;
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
        // Produces "1" through "12", which are also the keys of createSubDatas.
        for (int i = 1; i < 13; i++) {
            list.add("" + i);
        }
        return list;
    }


    private HashMap<String, List<String>> createSubDatas() {
        HashMap<String, List<String>> maps = new HashMap<>();
        for (int i = 1; i <= 12; i++) {
            // February gets 29 days because there is no year, so the 29th is always offered;
            // months 4, 6, 9 and 11 fall to the default of 30.
            int max = 30;
            switch (i) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    max = 31;
                    break;
                case 2:
                    max = 29;
                    break;
                default:
                    max = 30;
            }
            List<String> subDatas = new ArrayList<>();
            for (int j = 1; j <= max; j++) {
                subDatas.add("" + j);
            }
            // Keys use the same plain form as the month list, e.g. "2", so the joined lookup finds
            // them.
            maps.put("" + i, subDatas);
        }
        return maps;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onClick(View v) {
        // The dialog closes first; only the OK button then reports month and day.
        this.dismiss();
        if (v.getId() == R.id.ok_btn) {
            if (onOkButtonClickListener != null)
                onOkButtonClickListener.onClicked(month, day);
        }
    }
}

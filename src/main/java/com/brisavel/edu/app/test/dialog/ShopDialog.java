/*
 * Shows a centered purchase prompt with one button that notifies the caller and then closes the
 * dialog. Either factory sets the listener, and the second also stores a message. createView
 * caches the two text views, and onViewCreated then shows the stored message; if it is null or
 * empty, the layout's own text stays.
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

//购买课程弹窗
public class ShopDialog extends BaseCircleDialog {
    private int score;
    private String tip_msg;
    private TextView continue_tv,order_tv;

    private OnButtonClickListener onButtonClickListener;

    public interface OnButtonClickListener {
        void onClicked();
    }

    public ShopDialog() {

    }

    public static ShopDialog getInstance(OnButtonClickListener onButtonClickListener) {
        ShopDialog shopDialog = new ShopDialog();
        shopDialog.setGravity(Gravity.CENTER);
        shopDialog.onButtonClickListener = onButtonClickListener;
        return shopDialog;
    }

    /**
     * The message is only stored here because no views exist yet; onViewCreated applies it.
     */
    public static ShopDialog getInstance(String tip_msg,OnButtonClickListener onButtonClickListener) {
        ShopDialog shopDialog = new ShopDialog();
        shopDialog.setGravity(Gravity.CENTER);
        shopDialog.tip_msg = tip_msg;
        shopDialog.onButtonClickListener = onButtonClickListener;
        return shopDialog;
    }

    /**
     * Writes order_tv directly, so this works only after createView has run; a null or empty
     * message leaves the current text unchanged.
     */
    public void SetContent(String tip_msg){
        if(!TextUtils.isEmpty(tip_msg))
            order_tv.setText(tip_msg);
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.dialog_shopfirst, container, false);
        continue_tv = (TextView) root.findViewById(R.id.continue_tv);
        order_tv = (TextView) root.findViewById(R.id.order_tv);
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
                // The listener is called before dismiss and is not null-checked, so a dialog built
                // without one throws on tap.
                onButtonClickListener.onClicked();
                dismiss();
            }
        });
    }

    @Override
    public void setCreateViewBackground(View view) {
    }
}

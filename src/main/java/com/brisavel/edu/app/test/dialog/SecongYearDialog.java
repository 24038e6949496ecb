/*
 * Shows a guide dialog whose body is built from styled lines and whose single button notifies the
 * caller and then closes the dialog. getInstance sets the listener, and createView inflates the
 * layout and caches both text views. onViewCreated runs after createView and reads those cached
 * views to set the text and the click handler.
 */
package com.brisavel.edu.app.test.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.circledialog.BaseCircleDialog;
import com.brisavel.edu.app.R;

//二年级引导页
public class SecongYearDialog extends BaseCircleDialog {
    private int score;
    private TextView continue_tv, tv_order;
    private OnButtonClickListener onButtonClickListener;

    public interface OnButtonClickListener {
        void onClicked();
    }

    public SecongYearDialog() {

    }

    /**
     * The listener is kept in a field and never checked, so a null one makes the button tap throw
     * a NullPointerException.
     */
    public static SecongYearDialog getInstance(OnButtonClickListener onButtonClickListener) {
        SecongYearDialog secongYearDialog = new SecongYearDialog();
        secongYearDialog.onButtonClickListener = onButtonClickListener;
        return secongYearDialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.dialog_secondyear, container, false);
        continue_tv = (TextView) root.findViewById(R.id.continue_tv);
        tv_order = (TextView) root.findViewById(R.id.order_tv);
        return root;
    }

    float textSize;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The button's text size in pixels is the indent unit, and the cast binds before the
        // multiply. For example, 16.5px becomes 16, so each question line starts 32px in and any
        // wrapped lines start 10px in; the first line is indented with spaces instead.
        textSize = continue_tv.getTextSize();
        tv_order.setText(new SpanUtils()
                .appendLine("    帮助您测试孩子的音乐天赋，欢迎您和孩子来参与示例学堂素质测评！")
                .appendLine("您的孩子合适学习音乐么？")
                .setLeadingMargin((int) textSize * 2, 10)
                .appendLine("如何判断孩子的音乐才能？")
                .setLeadingMargin((int) textSize * 2, 10)
                .appendLine("孩子合适学什么乐器？")
                .setLeadingMargin((int) textSize * 2, 10)
                .create());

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

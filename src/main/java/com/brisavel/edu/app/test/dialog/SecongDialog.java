/*
 * Dialog with a fixed, formatted introduction and a continue button that calls the listener and
 * dismisses. The text is built with SpanUtils, and three question lines are indented by twice the
 * button's text size.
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

public class SecongDialog extends BaseCircleDialog {
    private OnButtonClickListener onButtonClickListener;
    private int score;
    private TextView continue_tv;
    private TextView tv_order;
    float textSize;

    /**
     * No gravity is set here, unlike the other factories, so placement is the BaseCircleDialog
     * default.
     */
    public static SecongDialog getInstance(OnButtonClickListener onButtonClickListener) {
        SecongDialog circleDialogFragment = new SecongDialog();
        circleDialogFragment.onButtonClickListener = onButtonClickListener;
        return circleDialogFragment;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.dialog_second, parent, false);
        continue_tv = (TextView) view.findViewById(R.id.continue_tv);
        tv_order = (TextView) view.findViewById(R.id.order_tv);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Taken in pixels from the inflated continue button, so the indent scales with the font;
        // it can only be read once the view exists.
        textSize = continue_tv.getTextSize();
        // The cast runs before the multiplication, so 42.5 px becomes 42 and gives an 84 px
        // first-line indent, with 10 px for wrapped lines. In SpanUtils each setter styles the
        // line appended just before it, so the opening line, indented with spaces, gets no margin.
        tv_order.setText(new SpanUtils()
                .appendLine("    帮助您测试孩子的音乐天赋，欢迎您和孩子来参与星韵艺术素质测评！")
                .appendLine("您的孩子合适学习音乐么？")
                .setLeadingMargin((int) textSize * 2, 10)
                .appendLine("如何判断孩子的音乐才能？")
                .setLeadingMargin((int) textSize * 2, 10)
                .appendLine("孩子合适学什么乐器？")
                .setLeadingMargin((int) textSize * 2, 10).create());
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

    public interface OnButtonClickListener {
        void onClicked();

    }
}

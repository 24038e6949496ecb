/*
 * Centered dialog that shows either a message or a numeric score, never both, plus a continue
 * button that calls the listener and dismisses. onViewCreated makes the choice once, based on
 * whether the factory's msg is empty.
 */
package com.brisavel.edu.app.test.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.circledialog.BaseCircleDialog;
import com.brisavel.edu.app.R;
import com.lib.utils.StringUtils;

public class ScoreDialog extends BaseCircleDialog {
    private OnButtonClickListener onButtonClickListener;
    private int score;
    private TextView score_tv;
    private TextView continue_tv;
    private LinearLayout score_ll;
    private TextView message_tv;
    private String msg;

    /**
     * Both score and msg are stored, and msg decides which one is displayed; pass a null or empty
     * msg to show the score.
     */
    public static ScoreDialog getInstance(int score, String msg, OnButtonClickListener onButtonClickListener) {
        ScoreDialog circleDialogFragment = new ScoreDialog();
        circleDialogFragment.setGravity(Gravity.CENTER);
        circleDialogFragment.score = score;
        circleDialogFragment.onButtonClickListener = onButtonClickListener;
        circleDialogFragment.msg = msg;
        return circleDialogFragment;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.dialog_yinzhun_score, parent, false);
        score_tv = (TextView) view.findViewById(R.id.score_tv);
        continue_tv = (TextView) view.findViewById(R.id.continue_tv);
        score_ll = (LinearLayout) view.findViewById(R.id.score_ll);
        message_tv = (TextView) view.findViewById(R.id.message_tv);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A non-empty msg hides the score row: getInstance(90, "Done", l) shows only "Done", while
        // getInstance(90, null, l) shows "90".
        if (!StringUtils.isEmpty(msg)) {
            score_ll.setVisibility(View.GONE);
            message_tv.setVisibility(View.VISIBLE);
            message_tv.setText(msg);
        } else {
            score_ll.setVisibility(View.VISIBLE);
            message_tv.setVisibility(View.GONE);
            // Appending "" converts the int to its decimal text.
            score_tv.setText(score + "");
        }
        continue_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, while the dialog is still showing.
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

/*
 * Wraps a plain Dialog that shows a level bar and a finish button while recording. The constructor
 * inflates the layout and keeps the progress bar for later updates. showRecordingDialog opens the
 * dialog, and updateVoiceLevel moves the bar only while it is showing. Tapping finish calls the
 * caller's listener first and then dismisses.
 */
package com.brisavel.edu.app.test.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brisavel.edu.app.R;

/**
 * 录音中的对话框：显示音量等级（1-7），“完成录音”结束录音并关闭
 */
public class RecordDialog {
    private Dialog dialog;
    private ProgressBar level_pb;

    public interface OnClickedFinishButtonListener {
        void onClicked();
    }

    public RecordDialog(Context context, OnClickedFinishButtonListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_record, null);
        level_pb = view.findViewById(R.id.record_level_pb);
        TextView finish_tv = view.findViewById(R.id.record_finish_tv);
        dialog = new Dialog(context);
        dialog.setContentView(view);
        // Not cancelable, so back presses and outside taps leave it open. The finish button is the
        // only way it closes by itself.
        dialog.setCancelable(false);
        finish_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so the caller sees the dialog still open
                // during onClicked. A null listener is not checked and throws on the first tap.
                listener.onClicked();
                dialog.dismiss();
            }
        });
    }

    public void showRecordingDialog() {
        dialog.show();
    }

    public void updateVoiceLevel(int level) {
        // Levels sent before show or after dismiss are dropped. ProgressBar clamps values above
        // its max, so out-of-range levels only pin the bar to one end.
        if (dialog.isShowing()) {
            level_pb.setProgress(level);
        }
    }
}

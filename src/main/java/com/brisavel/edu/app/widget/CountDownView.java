/*
 * Shows remaining seconds as hours, minutes and seconds in three text views separated by two colon
 * views. setCountTime stores the value and redraws it. startCountDown posts a tick every second on
 * the view's own queue. Each tick subtracts one, redraws, and either reschedules or calls the end
 * listener once at zero. The tick reads the shared seconds field, so setCountTime during a run
 * continues from the new value.
 */
package com.brisavel.edu.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时控件：时:分:秒，setCountTime(剩余秒数).startCountDown()，到0时回调CountDownEndListener
 */
public class CountDownView extends LinearLayout {
    private final TextView[] timeTvs = new TextView[3];
    private final TextView[] colonTvs = new TextView[2];
    private long seconds;
    private CountDownEndListener endListener;
    /**
     * Counts from 2: after one second the display reads 00:00:01 and the tick reschedules. After
     * the next second it reads 00:00:00 and the listener fires. If seconds is already 0 when a
     * tick runs, the listener fires without a change.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (seconds > 0) {
                seconds--;
                show();
            }
            if (seconds > 0) {
                postDelayed(this, 1000);
            } else if (endListener != null) {
                endListener.onCountDownEnd();
            }
        }
    };

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < 3; i++) {
            timeTvs[i] = new TextView(context);
            // The padding is in raw pixels, not dp.
            timeTvs[i].setPadding(6, 0, 6, 0);
            addView(timeTvs[i]);
            if (i < 2) {
                colonTvs[i] = new TextView(context);
                colonTvs[i].setText(":");
                addView(colonTvs[i]);
            }
        }
        // Draws 00:00:00 before any time is set.
        show();
    }

    /** 剩余时间（秒） */
    public CountDownView setCountTime(long seconds) {
        // Negative input is clamped to 0.
        this.seconds = Math.max(0, seconds);
        show();
        return this;
    }

    public void startCountDown() {
        // Clearing first keeps a second start call from running two ticks per second.
        removeCallbacks(tick);
        // With zero seconds nothing is posted, so the end listener is not called.
        if (seconds > 0) {
            postDelayed(tick, 1000);
        }
    }

    public void stopCountDown() {
        removeCallbacks(tick);
    }

    public void destoryCountDownView() {
        stopCountDown();
        // Dropping the listener means no end callback can arrive after teardown.
        endListener = null;
    }

    public void setCountDownEndListener(CountDownEndListener endListener) {
        this.endListener = endListener;
    }

    public void setTimeTvBackgroundRes(int resId) {
        for (TextView tv : timeTvs) {
            tv.setBackgroundResource(resId);
        }
    }

    public void setTimeTvTextColorHex(String color) {
        for (TextView tv : timeTvs) {
            // Color.parseColor throws IllegalArgumentException on text it cannot read.
            tv.setTextColor(Color.parseColor(color));
        }
    }

    public void setColonTvTextColorHex(String color) {
        for (TextView tv : colonTvs) {
            tv.setTextColor(Color.parseColor(color));
        }
    }

    private void show() {
        // 3725 seconds splits into 1, 2 and 5 and shows "01:02:05". Hours are not capped, so
        // 360000 seconds shows "100" in the first box.
        long[] v = {seconds / 3600, seconds % 3600 / 60, seconds % 60};
        for (int i = 0; i < 3; i++) {
            timeTvs[i].setText(String.format(Locale.US, "%02d", v[i]));
        }
    }

    public interface CountDownEndListener {
        void onCountDownEnd();
    }
}

/*
 * Extends NestedScrollView to report raw scroll offsets plus a three-state scroll phase to one
 * listener. Touch handling sets DRAG while moving and SCROLLING on release or cancel. After
 * release, a runnable polls the scroll position every 50 ms until it holds still, then sets IDLE.
 * setState reports only real changes, so repeated MOVE events notify once.
 */
package com.brisavel.edu.app.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * 回调滚动位置与滚动状态（拖动、惯性滚动、静止）的NestedScrollView
 */
public class NewNestedScrollView extends NestedScrollView {
    private AddScrollChangeListener listener;
    /**
     * Starts at IDLE, so the first report is DRAG or SCROLLING.
     */
    private ScrollState state = ScrollState.IDLE;
    /**
     * Settles on the second run that sees an unchanged position. For example, after release at
     * 400: the first run has lastY -1, records 400 and waits. The next run sees 520, records it
     * and waits. The run after sees 520 again, resets lastY to -1 for the next fling and reports
     * IDLE.
     */
    private final Runnable idleCheck = new Runnable() {
        private int lastY = -1;

        @Override
        public void run() {
            if (lastY == getScrollY()) {
                lastY = -1;
                setState(ScrollState.IDLE);
            } else {
                lastY = getScrollY();
                postDelayed(this, 50);
            }
        }
    };

    public NewNestedScrollView(Context context) {
        super(context);
    }

    public NewNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addScrollChangeListener(AddScrollChangeListener listener) {
        this.listener = listener;
    }

    /** 是否滚动到顶部 */
    public boolean isTop() {
        // True only at offset 0.
        return getScrollY() == 0;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener is optional, and offsets reach it after the base class has handled the
        // change.
        if (listener != null) {
            listener.onScrollChange(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            setState(ScrollState.DRAG);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Release or cancel always starts a settle check, even if the content is not moving,
            // in which case IDLE follows after one 50 ms poll.
            setState(ScrollState.SCROLLING);
            // Removing first keeps a single poll chain running when taps come in quick succession.
            removeCallbacks(idleCheck);
            post(idleCheck);
        }
        // The event is always passed on, so normal scrolling and flinging still happen.
        return super.onTouchEvent(ev);
    }

    private void setState(ScrollState s) {
        // Equal states are ignored, so the listener sees each change exactly once.
        if (state != s) {
            state = s;
            if (listener != null) {
                listener.onScrollState(s);
            }
        }
    }

    public enum ScrollState {
        DRAG, SCROLLING, IDLE
    }

    public interface AddScrollChangeListener {
        void onScrollChange(int scrollX, int scrollY, int oldScrollX, int oldScrollY);

        void onScrollState(ScrollState state);
    }
}

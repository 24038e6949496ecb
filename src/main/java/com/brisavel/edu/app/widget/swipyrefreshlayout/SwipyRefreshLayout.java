/*
 * Wraps one content view and a spinner, and turns a vertical drag that starts at the content's top
 * or bottom edge into a refresh request. onInterceptTouchEvent claims the gesture once it passes
 * the touch slop toward an allowed edge that the content can't scroll past. onTouchEvent then
 * shifts the content by half the drag. On release past the trigger distance, it shows the spinner
 * and calls the listener with the dragged edge. The spinner stays up until setRefreshing(false) is
 * called, and no new drag starts while refreshing.
 */
package com.brisavel.edu.app.widget.swipyrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Pull-to-refresh container for one scrolling child: pulling down at the top (TOP) or up at the bottom (BOTTOM)
 * past a threshold shows the spinner and calls the listener with the edge pulled.
 */
public class SwipyRefreshLayout extends ViewGroup {
    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }

    /**
     * The minimum finger movement before a drag counts, taken from the system's scaled touch slop.
     */
    private final int touchSlop;
    /**
     * Release threshold for the content offset, 64dp; for example, 192 px at density 3, which
     * takes a 384 px finger drag because the offset is half the drag.
     */
    private final float trigger;
    private final ProgressBar progress;
    private OnRefreshListener listener;
    /**
     * Which edges may start a refresh, as set by setDirection.
     */
    private SwipyRefreshLayoutDirection direction = SwipyRefreshLayoutDirection.TOP;
    /**
     * The edge of the drag in progress or last fired; it also decides whether the spinner sits at
     * the top or the bottom.
     */
    private SwipyRefreshLayoutDirection dragDir = SwipyRefreshLayoutDirection.TOP;
    private boolean refreshing, dragging;
    /**
     * downY is where the gesture started; offset is the current shift of the content in pixels.
     */
    private float downY, offset;

    public SwipyRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = 64 * getResources().getDisplayMetrics().density;
        // The spinner is created here as the first child and stays hidden until refreshing, so the
        // content is whichever other child gets added.
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setDirection(SwipyRefreshLayoutDirection direction) {
        this.direction = direction;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        progress.setVisibility(refreshing ? VISIBLE : GONE);
        // Relayout moves the spinner to the edge named by dragDir.
        requestLayout();
    }

    private View target() {
        // The first child other than the spinner is the content; when there is none, content
        // layout and drag handling are skipped.
        for (int i = 0; i < getChildCount(); i++) if (getChildAt(i) != progress) return getChildAt(i);
        return null;
    }

    private boolean allows(SwipyRefreshLayoutDirection d) {
        // BOTH permits either edge.
        return direction == SwipyRefreshLayoutDirection.BOTH || direction == d;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        View t = target();
        // The content is forced to exactly this layout's size, while the spinner gets its own
        // wrap-content measure.
        if (t != null) t.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        measureChild(progress, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View v = target();
        if (v != null) v.layout(0, 0, r - l, b - t);
        int w = progress.getMeasuredWidth(), h = progress.getMeasuredHeight(), left = (r - l - w) / 2;
        // The spinner is centred horizontally, placed at the bottom for an upward pull and at the
        // top otherwise.
        int top = dragDir == SwipyRefreshLayoutDirection.BOTTOM ? b - t - h : 0;
        progress.layout(left, top, left + w, top + h);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View t = target();
        // No gesture is taken while disabled, while refreshing, or without content.
        if (!isEnabled() || refreshing || t == null) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            float dy = ev.getY() - downY;
            // A downward move beyond the slop starts a TOP drag only when the content is already
            // at its top and can't scroll up.
            if (dy > touchSlop && allows(SwipyRefreshLayoutDirection.TOP) && !t.canScrollVertically(-1)) {
                dragDir = SwipyRefreshLayoutDirection.TOP;
                dragging = true;
            } else if (dy < -touchSlop && allows(SwipyRefreshLayoutDirection.BOTTOM) && !t.canScrollVertically(1)) {
                dragDir = SwipyRefreshLayoutDirection.BOTTOM;
                dragging = true;
            }
        }
        // Returning true takes the rest of the gesture away from the content.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View t = target();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Claiming the down event keeps the rest of the gesture coming here when no child
                // took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Until a drag is detected, moves go through the same slop and edge checks.
                if (!dragging) return onInterceptTouchEvent(ev);
                // The content follows half the finger distance, which gives a resistive pull; for
                // example, a 300 px drag moves it 150 px.
                offset = (ev.getY() - downY) / 2;
                // Movement back past the start point is clamped to 0, so a TOP drag never shifts
                // the content up and a BOTTOM drag never shifts it down.
                if (dragDir == SwipyRefreshLayoutDirection.TOP ? offset < 0 : offset > 0) offset = 0;
                if (t != null) t.setTranslationY(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return false;
                dragging = false;
                // The content snaps back whether or not a refresh fires.
                if (t != null) t.setTranslationY(0);
                // Only a real finger lift past the trigger fires a refresh; a cancel never does.
                boolean fire = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(offset) >= trigger;
                offset = 0;
                if (fire) {
                    // setRefreshing shows the spinner, and new drags stay blocked until the caller
                    // turns refreshing off.
                    setRefreshing(true);
                    if (listener != null) listener.onRefresh(dragDir);
                }
                return true;
        }
        return dragging;
    }
}

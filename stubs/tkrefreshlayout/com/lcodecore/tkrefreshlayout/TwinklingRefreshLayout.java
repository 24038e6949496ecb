// Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout, not served on Maven Central): written from this app's call sites.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** Wraps its content; a pull down at the top refreshes, a pull up at the bottom loads more. */
public class TwinklingRefreshLayout extends FrameLayout {
    private final ProgressBar footer;
    private final float pullDistance;
    private View header;
    private RefreshListenerAdapter listener;
    private boolean enableLoadmore = true;
    private boolean refreshing, loading;
    private float downY;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = 40 * getResources().getDisplayMetrics().density;
        footer = new ProgressBar(context);
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setHeaderView(View headerView) {
        if (header != null) removeView(header);
        header = headerView;
        header.setVisibility(refreshing ? VISIBLE : GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        listener = refreshListener;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    /**
     * This only sets the content's over-scroll mode, unlike TwinklingRefreshLayout, where it turns
     * the layout's own bounce on or off.
     */
    public void setEnableOverScroll(boolean enable) {
        View content = content();
        if (content != null) content.setOverScrollMode(enable ? OVER_SCROLL_IF_CONTENT_SCROLLS : OVER_SCROLL_NEVER);
    }

    /**
     * This does nothing, unlike TwinklingRefreshLayout, where it decides whether the header shows
     * during an over-scroll bounce.
     */
    public void setOverScrollRefreshShow(boolean show) {
    }

    public void startRefresh() {
        refreshing = true;
        if (header != null) {
            header.setVisibility(VISIBLE);
            header.bringToFront();
        }
        if (listener != null) listener.onRefresh(this);
    }

    public void finishRefreshing() {
        refreshing = false;
        if (header != null) header.setVisibility(GONE);
    }

    public void finishLoadmore() {
        loading = false;
        footer.setVisibility(GONE);
    }

    public void onFinishLoadMore() {
        finishLoadmore();
    }

    private void startLoadMore() {
        loading = true;
        footer.setVisibility(VISIBLE);
        footer.bringToFront();
        if (listener != null) listener.onLoadMore(this);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }

    /** 1 for a pull down at the top, -1 for a pull up at the bottom, 0 otherwise. */
    private int pull(float dy) {
        View content = content();
        if (dy > pullDistance && !refreshing && (content == null || !content.canScrollVertically(-1))) return 1;
        if (dy < -pullDistance && enableLoadmore && !loading && (content == null || !content.canScrollVertically(1))) return -1;
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pull(ev.getY() - downY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        // The action starts only on release, and nothing follows the finger, unlike
        // TwinklingRefreshLayout, which drags the header or footer out.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            int pull = pull(ev.getY() - downY);
            if (pull > 0) startRefresh();
            else if (pull < 0) startLoadMore();
        }
        return true;
    }
}

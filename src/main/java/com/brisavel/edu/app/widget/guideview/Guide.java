/*
 * Shows a coach-mark overlay across a whole activity window: a translucent layer with a hole cut
 * around one target view, plus caption views laid out beside the hole. GuideBuilder supplies all
 * settings and creates the Guide. show measures the target's position, builds the Mask and adds it
 * to the window's decor view, and dismiss removes it. The mask field also serves as the shown
 * flag, so show does nothing while a mask is up and dismiss does nothing when none is. The
 * listener gets onShown after the mask is added and onDismiss after it is removed.
 */
package com.brisavel.edu.app.widget.guideview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 新手引导蒙层：盖在Activity上，挖出目标View的高亮区域并显示文字组件，点击蒙层消失
 */
public class Guide {
    private final GuideBuilder b;
    private boolean shouldCheckLocInWindow = true;
    /**
     * The decor view the mask was added to, kept so dismiss removes the mask from that same
     * parent.
     */
    private ViewGroup parent;
    private FrameLayout mask;

    Guide(GuideBuilder builder) {
        this.b = builder;
    }

    /** true：按目标在窗口中的位置定位；false：按屏幕位置换算 */
    public void setShouldCheckLocInWindow(boolean shouldCheckLocInWindow) {
        this.shouldCheckLocInWindow = shouldCheckLocInWindow;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void show(Activity activity) {
        // Does nothing if a mask is already showing, if no target was set, or if the activity is
        // null or finishing.
        if (mask != null || b.target == null || activity == null || activity.isFinishing()) {
            return;
        }
        parent = (ViewGroup) activity.getWindow().getDecorView();
        int[] loc = new int[2];
        // Window coordinates are measured from the decor view's own frame, so they can be used
        // directly as offsets inside the mask.
        if (shouldCheckLocInWindow) {
            b.target.getLocationInWindow(loc);
        } else {
            int[] p = new int[2];
            // Subtracting the decor view's screen position gives coordinates relative to the decor
            // view; for example, a target at screen y 300 with the decor view at y 75 gives 225.
            b.target.getLocationOnScreen(loc);
            parent.getLocationOnScreen(p);
            loc[0] -= p[0];
            loc[1] -= p[1];
        }
        float d = activity.getResources().getDisplayMetrics().density, pad = b.padding * d;
        // The hole is the target's bounds grown by padding dp on each side; for example, padding 4
        // at density 2 adds 8 px all round.
        RectF hole = new RectF(loc[0] - pad, loc[1] - pad, loc[0] + b.target.getWidth() + pad, loc[1] + b.target.getHeight() + pad);
        // A corner of -1 marks overlay mode, where Mask cuts no hole; otherwise the dp corner is
        // converted to pixels.
        mask = new Mask(activity, hole, b.overlayTarget ? -1 : b.corner * d);
        for (Component c : b.components) {
            View v = c.getView(activity);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A caption above the hole is anchored by its bottom edge to the hole's top; a caption
            // below is anchored by its top edge to the hole's bottom.
            lp.gravity = Gravity.START | (c.above ? Gravity.BOTTOM : Gravity.TOP);
            // Each caption starts at the hole's left edge, shifted right by its own offset in dp.
            lp.leftMargin = (int) (hole.left + c.xOffset * d);
            if (c.above) {
                // The bottom margin is the distance from the hole's top to the bottom of the decor
                // view, taken from the parent's height at show time, so the caption's bottom sits
                // on the hole's top.
                lp.bottomMargin = (int) (parent.getHeight() - hole.top);
            } else {
                lp.topMargin = (int) hole.bottom;
            }
            mask.addView(v, lp);
        }
        // With outsideTouchable set, the first event of any kind dismisses the mask and is not
        // consumed, so it passes to the views beneath. Otherwise the mask consumes every event and
        // dismisses when the finger lifts.
        mask.setOnTouchListener((v, e) -> {
            if (b.outsideTouchable || e.getAction() == MotionEvent.ACTION_UP) {
                dismiss();
            }
            return !b.outsideTouchable;
        });
        // The mask is added last so it covers all of the decor view's existing children.
        parent.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (b.listener != null) {
            b.listener.onShown();
        }
    }

    public void dismiss() {
        if (mask == null) {
            return;
        }
        parent.removeView(mask);
        // Clearing mask lets the same Guide be shown again.
        mask = null;
        if (b.listener != null) {
            b.listener.onDismiss();
        }
    }

    /**
     * A full-size overlay that paints the dimmed layer minus the hole and hosts the caption views.
     */
    private class Mask extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final RectF hole;
        private final float corner;

        Mask(Context context, RectF hole, float corner) {
            super(context);
            this.hole = hole;
            this.corner = corner;
            paint.setColor(Color.argb(b.alpha, 0, 0, 0));
            // With even-odd fill, the hole shape added inside the full rectangle is left out of
            // the clip, so nothing is painted there.
            path.setFillType(Path.FillType.EVEN_ODD);
            // A FrameLayout skips onDraw by default; this turns drawing back on.
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            // A negative corner means overlay mode: only the full rectangle is added, so the whole
            // area is dimmed.
            if (corner >= 0) {
                if (b.graphStyle == 1) {
                    // Circle style cuts a circle around the hole's centre whose diameter is the
                    // hole's longer side; for example, a 200x80 hole gives radius 100.
                    path.addCircle(hole.centerX(), hole.centerY(), Math.max(hole.width(), hole.height()) / 2, Path.Direction.CW);
                } else {
                    path.addRoundRect(hole, corner, corner, Path.Direction.CW);
                }
            }
            // save and restore limit the clip to the dim layer and background, so the child
            // captions are drawn without it.
            canvas.save();
            canvas.clipPath(path);
            canvas.drawPaint(paint);
            if (b.bgBitmap != null) {
                // The optional background bitmap is stretched over the whole view and is also
                // clipped, leaving the hole clear.
                canvas.drawBitmap(b.bgBitmap, null, new RectF(0, 0, getWidth(), getHeight()), null);
            }
            canvas.restore();
        }
    }
}

// Stand-in for MPAndroidChart's Chart (MPAndroidChart 3.1 API, not served): written from this app's call sites.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T> extends View {
    protected T mData;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private Description description = new Description();
    private final XAxis xAxis = new XAxis();
    /**
     * axisRight can be configured, but nothing here ever draws it; in the library, the right axis
     * is enabled and drawn by default.
     */
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private float extraLeft, extraTop, extraRight, extraBottom, phaseX = 1f, zoom = 1f, scroll, lastX, downX;
    private boolean pinchZoom, scaleEnabled = true, dragEnabled = true;
    private int highlight = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private final ScaleGestureDetector scaleDetector;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                if (!scaleEnabled && !pinchZoom) return false;
                // Zoom here stretches only the x axis and is capped at 10x; the library's chart
                // also scales the y axis by default and sets no such cap.
                zoom = Math.max(1f, Math.min(10f, zoom * d.getScaleFactor()));
                invalidate();
                return true;
            }
        });
    }

    abstract LineData lineData();

    public void clear() {
        mData = null;
        highlight = -1;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setNoDataText(String text) { noDataText = text; }
    public void setNoDataTextColor(int color) { noDataTextColor = color; }
    public Description getDescription() { return description; }
    public void setDescription(Description description) { this.description = description; }
    public void setExtraLeftOffset(float offset) { extraLeft = offset; }
    public void setExtraTopOffset(float offset) { extraTop = offset; }
    public void setExtraRightOffset(float offset) { extraRight = offset; }
    public void setExtraBottomOffset(float offset) { extraBottom = offset; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Legend getLegend() { return legend; }
    public ViewPortHandler getViewPortHandler() { return viewPortHandler; }

    public void setData(T data) {
        mData = data;
        highlight = -1;
        invalidate();
    }

    public void animateX(int durationMillis) {
        // A ValueAnimator eases in and out by default, so the line grows unevenly; the library's
        // animateX(int) runs at a linear rate.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        scaleDetector.onTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = downX = e.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragEnabled && e.getPointerCount() == 1) {
                    scroll += lastX - e.getX();
                    invalidate();
                }
                lastX = e.getX();
                return true;
            case MotionEvent.ACTION_UP:
                // A tap only stores the index of the nearest entry in the first data set and calls
                // performClick. The library also reports the tap to a value-selected listener, and
                // a second tap on the same entry clears the highlight.
                if (Math.abs(e.getX() - downX) < 10 * dp) {
                    highlight = nearest(e.getX());
                    invalidate();
                    performClick();
                }
                return true;
        }
        return super.onTouchEvent(e);
    }

    private float left, right, top, bottom, width, xMin, xMax, yMin, yMax;

    private float px(float x) {
        return left - scroll + (x - xMin) / (xMax - xMin) * width;
    }

    private float py(float y) {
        return bottom - (y - yMin) / (yMax - yMin) * (bottom - top);
    }

    private int nearest(float touchX) {
        LineData ld = mData == null ? null : lineData();
        if (ld == null || ld.dataSets.isEmpty()) return -1;
        int best = -1;
        float dist = Float.MAX_VALUE;
        for (int i = 0; i < ld.dataSets.get(0).values.size(); i++) {
            float d = Math.abs(px(ld.dataSets.get(0).values.get(i).getX()) - touchX);
            if (d < dist) { dist = d; best = i; }
        }
        return best;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LineData ld = mData == null ? null : lineData();
        boolean empty = true;
        if (ld != null) for (LineDataSet s : ld.dataSets) empty &= s.values.isEmpty();
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        if (empty) {
            paint.setColor(noDataTextColor);
            paint.setTextSize(12 * dp);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        xMin = Float.MAX_VALUE; xMax = -Float.MAX_VALUE; yMin = Float.MAX_VALUE; yMax = -Float.MAX_VALUE;
        for (LineDataSet s : ld.dataSets) for (Entry e : s.values) {
            xMin = Math.min(xMin, e.getX()); xMax = Math.max(xMax, e.getX());
            yMin = Math.min(yMin, e.getY()); yMax = Math.max(yMax, e.getY());
        }
        if (!Float.isNaN(xAxis.axisMinimum)) xMin = xAxis.axisMinimum;
        if (!Float.isNaN(xAxis.axisMaximum)) xMax = xAxis.axisMaximum;
        // Without a set minimum, the y axis here always includes zero. For example, data from 50
        // to 100 with spaceTop 10 spans 0 to 110. The library instead starts the axis below the
        // data minimum by its spaceBottom percentage.
        yMin = Float.isNaN(axisLeft.axisMinimum) ? Math.min(0f, yMin) : axisLeft.axisMinimum;
        yMax = Float.isNaN(axisLeft.axisMaximum) ? yMax + (yMax - yMin) * axisLeft.spaceTop / 100f : axisLeft.axisMaximum;
        if (xMax <= xMin) xMax = xMin + 1;
        if (yMax <= yMin) yMax = yMin + 1;
        paint.setTextSize(axisLeft.textSize * dp);
        float yLabelWidth = axisLeft.enabled && axisLeft.drawLabels ? paint.measureText(axisLeft.label(yMax)) + 6 * dp : 0;
        left = getPaddingLeft() + extraLeft * dp + yLabelWidth;
        right = getWidth() - getPaddingRight() - extraRight * dp;
        top = getPaddingTop() + extraTop * dp;
        bottom = getHeight() - getPaddingBottom() - extraBottom * dp - (xAxis.enabled ? xAxis.textSize * dp * 2 : 0)
                - (legend.enabled ? 14 * dp : 0);
        width = (right - left) * viewPortHandler.getScaleX() * zoom;
        scroll = Math.max(0, Math.min(scroll, width - (right - left)));
        if (axisLeft.enabled) {
            // Labels divide yMin..yMax evenly, so 0 to 110 with six labels gives steps of 22; the
            // library rounds the steps to readable values.
            int n = Math.max(2, axisLeft.labelCount);
            for (int i = 0; i < n; i++) {
                float v = yMin + i * (yMax - yMin) / (n - 1), y = py(v);
                if (axisLeft.drawGridLines) {
                    paint.setColor(axisLeft.gridColor);
                    paint.setPathEffect(axisLeft.gridDash);
                    canvas.drawLine(left, y, right, y, paint);
                    paint.setPathEffect(null);
                }
                if (axisLeft.drawLabels) {
                    paint.setColor(axisLeft.textColor);
                    paint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(axisLeft.label(v), left - 3 * dp, y + paint.getTextSize() / 3, paint);
                }
            }
            if (axisLeft.drawAxisLine) {
                paint.setColor(axisLeft.axisLineColor);
                canvas.drawLine(left, top, left, bottom, paint);
            }
        }
        canvas.save();
        canvas.clipRect(left - 5 * dp, 0, right + 5 * dp, getHeight());
        if (xAxis.enabled) {
            float step = xAxis.granularity > 0 ? xAxis.granularity : 1f;
            if (xAxis.labelCount > 0 && (xMax - xMin) / step > xAxis.labelCount)
                step *= (float) Math.ceil((xMax - xMin) / step / xAxis.labelCount);
            paint.setTextSize(xAxis.textSize * dp);
            paint.setTextAlign(xAxis.labelRotationAngle != 0 ? Paint.Align.LEFT : Paint.Align.CENTER);
            for (float v = (float) Math.ceil(xMin / step) * step; v <= xMax; v += step) {
                float x = px(v);
                if (xAxis.drawGridLines) {
                    paint.setColor(xAxis.gridColor);
                    canvas.drawLine(x, top, x, bottom, paint);
                }
                paint.setColor(xAxis.textColor);
                canvas.save();
                // Labels are always drawn below the plot; the library's XAxis sits at the top
                // unless its position is changed.
                canvas.rotate(xAxis.labelRotationAngle, x, bottom + paint.getTextSize());
                canvas.drawText(xAxis.label(v), x, bottom + paint.getTextSize(), paint);
                canvas.restore();
            }
            paint.setColor(xAxis.axisLineColor);
            paint.setStrokeWidth(xAxis.axisLineWidth * dp);
            canvas.drawLine(left, bottom, right, bottom, paint);
        }
        for (LineDataSet s : ld.dataSets) drawSet(canvas, s);
        canvas.restore();
        if (description.enabled && description.text != null && !description.text.isEmpty()) {
            paint.setColor(description.textColor);
            paint.setTextSize(description.textSize * dp);
            paint.setTextAlign(description.textAlign);
            boolean at = !Float.isNaN(description.x);
            canvas.drawText(description.text, at ? description.x : right, at ? description.y : getHeight() - 4 * dp, paint);
        }
        if (legend.enabled) {
            float x = left;
            paint.setTextSize(legend.textSize * dp);
            paint.setTextAlign(Paint.Align.LEFT);
            for (LineDataSet s : ld.dataSets) {
                if (s.label == null || s.label.isEmpty()) continue;
                paint.setColor(s.color);
                canvas.drawRect(x, getHeight() - 12 * dp, x + 8 * dp, getHeight() - 4 * dp, paint);
                paint.setColor(legend.textColor);
                canvas.drawText(s.label, x + 11 * dp, getHeight() - 4 * dp, paint);
                x += paint.measureText(s.label) + 24 * dp;
            }
        }
    }

    private void drawSet(Canvas canvas, LineDataSet s) {
        int count = (int) Math.ceil(s.values.size() * phaseX);
        if (count == 0) return;
        Path line = new Path();
        for (int i = 0; i < count; i++) {
            Entry e = s.values.get(i);
            if (i == 0) line.moveTo(px(e.getX()), py(e.getY()));
            else line.lineTo(px(e.getX()), py(e.getY()));
        }
        if (s.drawFilled && s.fillDrawable != null && count > 1) {
            Path fill = new Path(line);
            fill.lineTo(px(s.values.get(count - 1).getX()), bottom);
            fill.lineTo(px(s.values.get(0).getX()), bottom);
            fill.close();
            canvas.save();
            canvas.clipPath(fill);
            s.fillDrawable.setBounds((int) px(xMin), (int) top, (int) px(xMax), (int) bottom);
            s.fillDrawable.draw(canvas);
            canvas.restore();
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(s.color);
        paint.setStrokeWidth(s.lineWidth * dp);
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        if (s.highlightEnabled && highlight >= 0 && highlight < count) {
            paint.setColor(s.highLightColor);
            float x = px(s.values.get(highlight).getX());
            canvas.drawLine(x, top, x, bottom, paint);
        }
        paint.setTextSize(s.valueTextSize * dp);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            Entry e = s.values.get(i);
            float x = px(e.getX()), y = py(e.getY());
            if (s.drawCircles) {
                paint.setColor(s.circleColor);
                canvas.drawCircle(x, y, s.circleRadius * dp, paint);
                if (s.drawCircleHole) {
                    paint.setColor(s.circleHoleColor);
                    canvas.drawCircle(x, y, s.circleHoleRadius * dp, paint);
                }
            }
            if (s.drawValues) {
                paint.setColor(s.valueTextColor);
                // Values are printed with String.valueOf, so 12 shows as "12.0"; the library
                // formats them with a default formatter whose number of decimals depends on the
                // data.
                canvas.drawText(String.valueOf(e.getY()), x, y - (s.circleRadius + 3) * dp, paint);
            }
        }
    }
}

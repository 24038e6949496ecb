// Stand-in for WheelView (com.wx.wheelview, not served on Maven Central): written from this app's call sites.
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.HashMap;
import java.util.List;

/** Three rows of its adapter's items, the middle one selected; dragging or tapping a row moves the selection. */
public class WheelView extends View {
    /**
     * The wheel always shows three rows here, while the library's WheelView sets its visible row
     * count through setWheelSize.
     */
    private static final int ROWS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayWheelAdapter adapter;
    private Skin skin;
    private WheelViewStyle style = new WheelViewStyle();
    private OnWheelItemSelectedListener listener;
    private WheelView joined;
    private HashMap<String, List<String>> joinDatas;
    private int selection;
    private float downY, offset;

    public enum Skin {
        Holo
    }

    public static class WheelViewStyle {
        public int textSize = 16;
        public int selectedTextSize = 18;
    }

    public interface OnWheelItemSelectedListener {
        void onItemSelected(int position, Object t);
    }

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ArrayWheelAdapter(context);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setWheelAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        requestLayout();
        invalidate();
    }

    public void setWheelData(List<?> data) {
        adapter.clear();
        if (data != null) adapter.addAll(data);
        select(Math.max(0, Math.min(selection, adapter.getCount() - 1)));
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelection(int selection) {
        if (selection >= 0 && selection < adapter.getCount()) select(selection);
    }

    public int getSelection() {
        return selection;
    }

    public void join(WheelView wheelView) {
        joined = wheelView;
    }

    public void joinDatas(HashMap<String, List<String>> datas) {
        joinDatas = datas;
    }

    private void select(int position) {
        selection = position;
        invalidate();
        if (position >= adapter.getCount()) return;
        Object item = adapter.getItem(position);
        if (listener != null) listener.onItemSelected(position, item);
        if (joined != null && joinDatas != null) joined.setWheelData(joinDatas.get(String.valueOf(item)));
    }

    private float px(int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    private float rowHeight() {
        return px(Math.max(style.textSize, style.selectedTextSize)) * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (rowHeight() * ROWS) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight(), center = getHeight() / 2f;
        for (int i = 0; i < adapter.getCount(); i++) {
            float y = center + (i - selection) * row + offset;
            if (y < -row || y > getHeight() + row) continue;
            boolean selected = i == selection && offset == 0;
            paint.setTextSize(px(selected ? style.selectedTextSize : style.textSize));
            paint.setColor(selected ? 0xFF333333 : 0xFF999999);
            canvas.drawText(String.valueOf(adapter.getItem(i)), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
        if (skin == Skin.Holo) {
            paint.setColor(0xFF83CDE6);
            canvas.drawRect(0, center - row / 2 - 2, getWidth(), center - row / 2, paint);
            canvas.drawRect(0, center + row / 2, getWidth(), center + row / 2 + 2, paint);
        }
    }

    /**
     * The library's WheelView is a ListView that scrolls and flings, but this stub moves only on
     * release. A move under a quarter row counts as a tap, which steps by the rows between the
     * touch and the centre. A longer move is a drag: for example, a drag of 2.6 rows downward
     * gives -round(2.6) = -3 steps, so the selection moves three items up, clamped to the list's
     * ends.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float row = rowHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                int steps = Math.abs(offset) < row / 4 ? Math.round((event.getY() - getHeight() / 2f) / row)
                        : -Math.round(offset / row);
                offset = 0;
                int target = Math.max(0, Math.min(selection + steps, adapter.getCount() - 1));
                if (target != selection) select(target);
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}

/*
 * Scrolls an activity's content view up so an anchor view stays above the soft keyboard. After
 * setAnchorView and regiestGlobalLayoutListener, every global layout schedules a check 150 ms
 * later. The check treats the keyboard as shown when the visible window frame is cut by more than
 * 100 dp. In that case it adds the anchor's overlap with the visible area to a running scroll
 * offset. Otherwise it resets the offset to zero, and it then scrolls the content view to that
 * offset.
 */
package com.brisavel.edu.app.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.brisavel.edu.app.base.BaseActivity;

public class KeyboardHelper {
    private Context context;
    private View anchorView;
    /**
     * Total vertical scroll applied to the content view so far, shared by every delayed check.
     */
    private int scrollToPosition = 0;
    public KeyboardHelper(Context context) {
        this.context = context;
    }


    public void setAnchorView(View v){
        this.anchorView = v;

    }

    public void regiestGlobalLayoutListener(){
        // The context must be a BaseActivity, or this cast throws ClassCastException.
        final View contentView =((BaseActivity)context).getWindow().getDecorView().findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //延迟150ms
                contentView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(isKeyboardShown(contentView)){
                            if (anchorView != null ){
                                //父布局滚动的距离
                                int scroll = getScrollHeight(contentView);
                                // The anchor's window position already reflects the current
                                // scroll, so the computed value is the remaining overlap and is
                                // added to the total, not used on its own.
                                scrollToPosition += scroll;
                            }

                        }else{
                            // Keyboard hidden, so the content returns to its unscrolled position.
                            scrollToPosition = 0;
                        }
                        contentView.scrollTo(0, scrollToPosition);
                    }
                }, 150);
            }
        });
    }

    /**
     * 获取父布局需要滚动的距离
     */
    private int getScrollHeight(View contentView) {
        Rect rect = getWindowVisibleRect(contentView);
        int[] loc = new int[2];
        anchorView.getLocationInWindow(loc);
        // For example, an anchor at y=1200 with height 100 and a visible bottom of 1000 gives 300.
        // An anchor already above the visible bottom gives a negative value, which scrolls back
        // down.
        int shouldScroll = loc[1] + anchorView.getHeight() - rect.bottom;
        return shouldScroll;
    }

    /**
     * 判断键盘有没有弹出
     */
    private boolean isKeyboardShown(View contentView){
        int keyboardHeight = getKeyboardHeight(contentView);
        float density = contentView.getResources().getDisplayMetrics().density;
        // 100 dp in pixels, for example 300 px at density 3. Smaller gaps, such as a navigation
        // bar, are not counted as a keyboard.
        float limit = 100 * density;
        if(keyboardHeight > limit){
            return true;
        }
        return false;
    }

    /**
     * 键盘的高度
     */
    private int getKeyboardHeight(View contentView){
        Rect r = getWindowVisibleRect(contentView);
        // Height of the content view hidden below the visible window frame.
        return contentView.getBottom() - r.bottom;
    }

    private Rect getWindowVisibleRect(View contentView){
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r;
    }

}

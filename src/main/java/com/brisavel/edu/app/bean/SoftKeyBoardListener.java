/*
 * Watches the decor view of an Activity or BottomSheetDialog for layout changes and turns large
 * changes in the visible window height into keyBoardShow and keyBoardHide callbacks. A static
 * setListener builds an instance, whose constructor registers a global layout listener, and only
 * afterwards stores the callback, which is why the layout code checks it for null. The registered
 * lambda holds the instance, so callers need not keep a reference to it.
 */
package com.brisavel.edu.app.bean;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class SoftKeyBoardListener {


    public static void setListener(BottomSheetDialog dialog, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(dialog).setOnSoftKeyBoardChangeListener(listener);
    }




    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity).setOnSoftKeyBoardChangeListener(listener);
    }

    private View rootView;
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;


    private SoftKeyBoardListener(BottomSheetDialog dialog) {
        init(dialog);
    }
    private SoftKeyBoardListener(Activity activity) {
        init(activity);
    }

    /**
     * Only the two private constructors call this, one with an Activity and one with a
     * BottomSheetDialog, so the else branch always receives a dialog.
     */
    private void init(Object o) {
        //获取activity或dialog的根视图
        if (o instanceof Activity){
             rootView = ((Activity) o).getWindow().getDecorView();

        }else {
             rootView =((BottomSheetDialog) o).getWindow().getDecorView();

        }
        //监听视图树中全局布局发生改变或者视图树中的某个视图的可视状态发生改变
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            //视图树中全局布局发生改变后，重新计算可视区域
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int displayHeight = r.height();
            // Zero marks that no baseline exists yet: the first layout pass only records the
            // height and fires no callback.
            if (rootViewVisibleHeight == 0) {
                //初始化可视高度，赋值给rootViewVisibleHeight
                rootViewVisibleHeight = displayHeight;
                return;
            }

            //可视高度未发生改变
            if (rootViewVisibleHeight == displayHeight) {
                return;
            }

            //可视高度发生改变
            int heightDifference = rootViewVisibleHeight - displayHeight;
            // Worked example: a baseline of 1800 and a new height of 1000 give 800, above 200, so
            // keyBoardShow fires and 1000 becomes the baseline; a later return to 1800 gives 800
            // the other way and fires keyBoardHide.
            if (heightDifference > 200) {
                //软键盘显示
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardShow();
                }
                rootViewVisibleHeight = displayHeight;
                return;
            }

            // True only when the height grew by more than 200; a change of 200 or less in either
            // direction matches neither branch and keeps the old baseline, so several small steps
            // are each measured against that same baseline.
            if ((displayHeight - rootViewVisibleHeight) > 200) {
                //软键盘隐藏
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardHide();
                }
                rootViewVisibleHeight = displayHeight;
            }
        });

    }

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.onSoftKeyBoardChangeListener = listener;
    }



}

/*
 * Callbacks that SoftKeyBoardListener fires on large drops or rises in visible window height.
 */
package com.brisavel.edu.app.bean;

public interface OnSoftKeyBoardChangeListener {
     void keyBoardShow();
     void keyBoardHide();
}

package com.brisavel.edu.app.base;

/**
 * 列表行按钮点击回调：p 为行位置，text 为按钮当前文字
 */
public interface Pububb {
    void sethuidia(int p, String text);
}

package com.brisavel.edu.app.util;

/**
 * RecyclerView 滚动状态
 */

public enum ScrollState {

    //recyclerView正在被拖动（手指正在接触控件）
    DRAG,

    //recyclerView正在滚动
    SCROLLING,

    //recyclerView处于静息状态
    IDLE
}

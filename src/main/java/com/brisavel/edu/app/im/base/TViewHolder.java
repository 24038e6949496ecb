/*
 * Base for list item holders: subclasses give a layout resource, find their views and refresh them
 * from one item.
 */
package com.brisavel.edu.app.im.base;

import android.content.Context;
import android.view.View;

/**
 * 列表项视图的基类：子类给出布局、查找控件并刷新内容
 */
public abstract class TViewHolder {
    protected Context context;
    protected View view;

    protected abstract int getResId();

    protected abstract void inflate();

    protected abstract void refresh(Object item);
}

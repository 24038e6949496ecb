/*
 * Callback for a list item click, giving the item position and an id.
 */
package com.brisavel.edu.app.util;

public interface IAdapterClick {
    /**
     * Item点击事件
     */
    void onItemClick(int position,int id);
}

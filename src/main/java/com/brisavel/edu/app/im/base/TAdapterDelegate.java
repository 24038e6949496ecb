package com.brisavel.edu.app.im.base;

/**
 * getViewTypeCount should cover every distinct class viewHolderAtPosition can return.
 */
public interface TAdapterDelegate {
    /**
     * Returns the view holder class for that position.
     */
    Class<? extends TViewHolder> viewHolderAtPosition(int position);

    /**
     * Returns the total number of view types your adapter has.
     */
    int getViewTypeCount();

    /**
     * Whether or not the item at the specified position is enabled.
     */
    boolean enabled(int position);
}

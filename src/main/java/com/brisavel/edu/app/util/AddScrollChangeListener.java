/*
 * Receives a scroll state and each scroll offset change with its previous offsets.
 */
package com.brisavel.edu.app.util;

public interface AddScrollChangeListener {
    public void onScrollState(ScrollState state);

    public void onScrollChange(int scrollX, int scrollY, int oldX, int oldY);
}

package com.brisavel.edu.app.activity.view;

import android.view.View;

/**
 * Keeps the one list row that is swiped open, so that scrolling the list can close it.
 */
public class SwipeLayoutManager {
    private static final SwipeLayoutManager instance = new SwipeLayoutManager();
    private View currentLayout;

    public static SwipeLayoutManager getInstance() {
        return instance;
    }

    public void setCurrentLayout(View layout) {
        currentLayout = layout;
    }

    public void closeCurrentLayout() {
        if (currentLayout != null) {
            currentLayout.scrollTo(0, 0);
            currentLayout = null;
        }
    }
}

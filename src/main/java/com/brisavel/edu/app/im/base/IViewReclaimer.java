/*
 * Declares a single callback that takes a View and returns nothing.
 */
package com.brisavel.edu.app.im.base;

import android.view.View;

public interface IViewReclaimer {
    void reclaimView(View view);
}

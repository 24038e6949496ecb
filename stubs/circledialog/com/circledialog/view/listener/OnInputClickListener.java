// Stand-in for CircleDialog's OnInputClickListener (modified CircleDialog, not served): written from this app's call sites.
package com.circledialog.view.listener;

import android.view.View;

public interface OnInputClickListener {
    void onClick(String text, View v);
}

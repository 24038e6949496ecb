// Stand-in for CircleDialog's ConfigButton callback (modified CircleDialog, not served): written from this app's call sites.
package com.circledialog.callback;

import com.circledialog.params.ButtonParams;

public interface ConfigButton {
    void onConfig(ButtonParams params);
}

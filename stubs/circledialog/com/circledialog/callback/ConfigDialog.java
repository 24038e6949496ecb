// Stand-in for CircleDialog's ConfigDialog callback (modified CircleDialog, not served): written from this app's call sites.
package com.circledialog.callback;

import com.circledialog.params.DialogParams;

public interface ConfigDialog {
    void onConfig(DialogParams params);
}

// Stand-in for CircleDialog's ConfigText callback (modified CircleDialog, not served): written from this app's call sites.
package com.circledialog.callback;

import com.circledialog.params.TextParams;

public interface ConfigText {
    void onConfig(TextParams params);
}

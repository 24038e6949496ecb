// Stand-in for CircleDialog's ConfigInput callback (modified CircleDialog, not served): written from this app's call sites.
package com.circledialog.callback;

import com.circledialog.params.InputParams;

public interface ConfigInput {
    void onConfig(InputParams params);
}

// Stand-in for CircleDialog's DialogParams (modified CircleDialog, not served): written from this app's call sites.
package com.circledialog.params;

public class DialogParams {
    public int animStyle;
}

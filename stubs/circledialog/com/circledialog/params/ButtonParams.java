// Stand-in for CircleDialog's ButtonParams (modified CircleDialog, not served): written from this app's call sites.
package com.circledialog.params;

public class ButtonParams {
    public int textColor;
}

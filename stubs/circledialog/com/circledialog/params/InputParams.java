// Stand-in for CircleDialog's InputParams (modified CircleDialog, not served): written from this app's call sites.
package com.circledialog.params;

public class InputParams {
    public String text;
    public String hintText;
}

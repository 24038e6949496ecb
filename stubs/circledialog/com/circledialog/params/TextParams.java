// Stand-in for CircleDialog's TextParams (modified CircleDialog, not served): written from this app's call sites.
package com.circledialog.params;

public class TextParams {
    public int[] padding;
    public int height;
}

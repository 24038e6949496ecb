// Stand-in for zzhoujay RichText's OnImageClickListener (not served): written from this app's call sites.
package com.zzhoujay.richtext.callback;

import java.util.List;

public interface OnImageClickListener {
    void imageClicked(List<String> imageUrls, int position);
}

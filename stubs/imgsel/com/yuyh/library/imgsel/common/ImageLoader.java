// Stand-in for ImageSelector's ImageLoader (yuyh ImageSelector, not served): written from this app's call sites.
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}

/*
 * A Glide target that shows a bitmap in an ImageView, then sets the view's height so the image
 * keeps its aspect ratio at the view's current width.
 */
package com.brisavel.edu.app.util;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public class TransformationUtils extends ImageViewTarget<Bitmap> {
    private ImageView target;

    public TransformationUtils(ImageView target) {
        super(target);
        this.target = target;
    }

    @Override
    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
        if (resource == null) return;
        int bitmapWidth = resource.getWidth();
        int bitmapHeight = resource.getHeight();
        float rate = (float) (target.getWidth() * 1.0) / (float) (bitmapWidth * 1.0);
        // A 1080-pixel-wide view showing a 540×300 bitmap gives rate 2.0 and height 600; before
        // layout the width is 0, so the height becomes 0.
        int dstHeight = (int) (bitmapHeight * rate);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        params.height = dstHeight;
        target.setLayoutParams(params);
    }
}

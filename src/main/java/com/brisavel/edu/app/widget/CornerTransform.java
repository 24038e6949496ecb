/*
 * Gives Glide a corner rounding transformation with one radius, where any of the four corners can
 * be left square. The radius and the four flags form a single key string, which drives equals,
 * hashCode and the disk cache key. Images with different corner sets are therefore cached apart.
 */
package com.brisavel.edu.app.widget;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide 圆角变换，setExceptCorner 指定不做圆角的角（左上、右上、左下、右下）
 */
public class CornerTransform extends BitmapTransformation {
    private final float radius;
    private boolean exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBottom;

    public CornerTransform(Context context, float radius) {
        // The radius is used as given, in the bitmap's pixel units, with no density conversion.
        this.radius = radius;
    }

    /**
     * Changes the key, so it should be called before the transform is handed to Glide.
     */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        exceptLeftTop = leftTop;
        exceptRightTop = rightTop;
        exceptLeftBottom = leftBottom;
        exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Glide's argument order is top-left, top-right, bottom-right, bottom-left, which is why
        // the right-bottom flag comes before the left-bottom one. An excepted corner gets radius
        // 0.
        return TransformationUtils.roundedCorners(pool, toTransform, exceptLeftTop ? 0 : radius,
                exceptRightTop ? 0 : radius, exceptRightBottom ? 0 : radius, exceptLeftBottom ? 0 : radius);
    }

    private String key() {
        // Float and booleans print as text, so radius 12 with only the top-left excepted gives
        // "CornerTransform12.0truefalsefalsefalse".
        return "CornerTransform" + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBottom;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && ((CornerTransform) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(StandardCharsets.UTF_8));
    }
}

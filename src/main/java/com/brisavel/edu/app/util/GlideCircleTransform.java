/*
 * Gives Glide a transformation that crops images to a circle. Every instance is equal and hashes
 * and keys the same, so Glide treats them as one transformation and can reuse cached results
 * across instances.
 */
package com.brisavel.edu.app.util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide 圆形图片
 */
public class GlideCircleTransform extends BitmapTransformation {
    private static final String ID = "com.brisavel.edu.app.util.GlideCircleTransform";

    public GlideCircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // circleCrop fits the bitmap to outWidth by outHeight and cuts out a circle, taking its
        // bitmaps from the pool.
        return com.bumptech.glide.load.resource.bitmap.TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // Any other instance counts as equal because the crop has no settings. hashCode and the
        // disk key follow the same rule.
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk cache key is derived from ID alone, so changing ID makes earlier cached results
        // unreachable.
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
    }
}

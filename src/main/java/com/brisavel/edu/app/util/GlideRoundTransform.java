/*
 * Gives Glide a transformation that rounds all four corners by 4dp converted to pixels once in the
 * constructor. The pixel radius takes part in equals, hashCode and the disk cache key, so images
 * rounded at different densities are cached apart.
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
 * Glide 圆角图片（默认圆角 4dp）
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.brisavel.edu.app.util.GlideRoundTransform";
    private final int radius;

    public GlideRoundTransform(Context context) {
        // Converts 4dp to whole pixels. For example, density 2.75 gives 11 and density 1.5 gives
        // 6.
        radius = Math.round(context.getResources().getDisplayMetrics().density * 4);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // roundedCorners keeps the source size and ignores outWidth and outHeight.
        return com.bumptech.glide.load.resource.bitmap.TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        // Two instances are equal only with the same pixel radius, matching hashCode and the disk
        // key.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return (ID + radius).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Appends the radius to ID, so density 3 produces a key ending in "GlideRoundTransform12".
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }
}

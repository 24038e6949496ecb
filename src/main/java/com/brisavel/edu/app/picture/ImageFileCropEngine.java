/*
 * Starts a square UCrop session for a picture from the picture selector, with Glide supplying the
 * images UCrop displays. onStartCrop builds the options, attaches an image engine and launches
 * cropping from the fragment. The cropped file goes to destinationUri, and the result comes back
 * to that fragment under requestCode.
 */
package com.brisavel.edu.app.picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brisavel.edu.app.R;
import com.luck.picture.lib.engine.CropFileEngine;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.util.ArrayList;

/**
 * UCrop 裁剪实现类
 */

public class ImageFileCropEngine implements CropFileEngine {

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        UCrop.Options options = buildOptions(fragment);

        UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
        uCrop.withOptions(options);
        uCrop.setImageEngine(new UCropImageEngine() {
            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                // Skips loading once the hosting activity is finishing or destroyed, since Glide
                // rejects loads for a destroyed activity.
                if (!ImageLoaderUtils.assertValidRequest(context)) {
                    return;
                }
                // Uses the fragment's context rather than the passed one and scales the image to
                // 180 by 180 pixels.
                Glide.with(fragment.requireContext()).load(url).override(180, 180).into(imageView);
            }

            @Override
            public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, UCropImageEngine.OnCallbackListener<Bitmap> call) {
                // Decodes at most maxWidth by maxHeight pixels, so the bitmap handed to UCrop
                // stays within the size it asked for.
                Glide.with(fragment.requireContext()).asBitmap().load(url).override(maxWidth, maxHeight).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        call.onCall(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        // Clearing the target reports null, so the callback has to accept a null
                        // bitmap.
                        call.onCall(null);
                    }
                });
            }
        });
        // requireActivity and requireContext throw if the fragment is no longer attached, so
        // cropping must start while it is.
        uCrop.start(fragment.requireActivity(), fragment, requestCode);
    }


    /**
     * 配制UCrop，根据UCrop支持的参数进行配制
     */
    private UCrop.Options buildOptions(Fragment fragment) {
        // Builds a fixed square crop with a non-resizable frame, visible grid and hidden bottom
        // controls. Output is JPEG and zoom is capped at four times. Bar colours come from app
        // resources, which again needs an attached fragment.
        UCrop.Options options = new UCrop.Options();
        // 隐藏底部
        options.setHideBottomControls(true);
        // 是否能调整裁剪框
        options.setFreeStyleCropEnabled(false);

        // 显示九宫格布局
        options.setShowCropFrame(true);
        // 显示网格布局
        options.setShowCropGrid(true);

        options.setCircleDimmedLayer(false);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.isCropDragSmoothToCenter(true);
        options.isForbidSkipMultipleCrop(false);

        // 正方形裁剪比例
        options.withAspectRatio(1, 1);
        options.setMaxScaleMultiplier(4f);

        options.setStatusBarColor(ContextCompat.getColor(fragment.requireContext(), R.color.gray_e));
        options.setToolbarColor(ContextCompat.getColor(fragment.requireContext(), R.color.gray_e));
        options.setToolbarWidgetColor(ContextCompat.getColor(fragment.requireContext(), R.color.white));
        return options;
    }
}

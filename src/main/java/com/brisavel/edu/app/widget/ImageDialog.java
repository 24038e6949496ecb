/*
 * Shows one image from a URL or path in a zoomable dialog. onCreate inflates the layout and starts
 * the load. Glide downloads the image to a local file, and the file's bitmap width is compared
 * with the display width to get a fit-to-width scale. That scale sets the viewer's zoom limits and
 * its starting state.
 */
package com.brisavel.edu.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.brisavel.edu.app.R;

import java.io.File;

public class ImageDialog extends Dialog {

    private String imageUrl;
    private SubsamplingScaleImageView subView;
    private Context context;

    public ImageDialog(Context context, String imageUrl) {
        super(context, R.style.alert_dialog);
        this.imageUrl = imageUrl;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.img);
        subView = (SubsamplingScaleImageView) findViewById(R.id.subView);
        // Must run after subView is found, because the Glide callback writes to it.
        init();
    }

    private void init() {
        Glide.with(context)
                .asFile()
                .load(imageUrl)
                .into(new CustomTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        // Example: a 2160-pixel-wide image on a 1080-pixel-wide display gives 0.5,
                        // so the viewer starts at that scale, can zoom up to 2.5 and never goes
                        // below 0.5.
                        float subScale = getInitImageScale(resource.getAbsolutePath());
                        subView.setMaxScale(2+subScale);
                        subView.setMinScale(subScale);
                        // Starts at subScale with the centre point at the source origin (0,0) and
                        // no rotation.
                        subView.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(subScale, new PointF(0, 0), 0));
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    public float getInitImageScale(String imagePath) {
        // 获取屏幕的尺寸算出宽的比例
        Bitmap mBitmap = BitmapFactory.decodeFile(imagePath);
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int screen_width = metrics.widthPixels;
        int screen_height = metrics.heightPixels;

        int mBitmapWidth = mBitmap.getWidth();
        int mBitmapHeight = mBitmap.getHeight();
        // All four branches return display width divided by bitmap width. Only two cases fall
        // through to 1.0: a bitmap exactly as wide as the display with height not above it, or a
        // narrower bitmap whose height exactly equals the display's.
        if(mBitmapWidth > screen_width && mBitmapHeight > screen_height){
            return  (float)screen_width*1.0f/mBitmapWidth ;
        } else if(mBitmapWidth < screen_width && mBitmapHeight < screen_height){
            return (float) screen_width*1.0f/mBitmapWidth ;
        } else if(mBitmapWidth <= screen_width && mBitmapHeight > screen_height){
            return (float)  screen_width*1.0f/ mBitmapWidth ;
        } else if(mBitmapWidth > screen_width && mBitmapHeight <= screen_height){
            return (float) screen_width*1.0f/ mBitmapWidth ;
        }

        return 1.0f;
    }
}

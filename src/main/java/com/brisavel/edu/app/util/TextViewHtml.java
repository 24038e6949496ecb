/*
 * Supplies images to Html.fromHtml for a TextView by loading each image source with Glide.
 * getDrawable returns an empty LevelListDrawable at once. When the bitmap arrives, the callback
 * adds it as level 1, sizes it to the screen width and re-sets the text so the image appears.
 */
package com.brisavel.edu.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class TextViewHtml {
    public static class URLImageParser implements Html.ImageGetter {
        Context context;
        TextView container;

        public URLImageParser(TextView t, Context c) {
            this.context = c;
            this.container = t;
        }

        public Drawable getDrawable(String source) {
            // Starts with zero bounds and no entry for level 0, so it draws nothing and takes no
            // space until the load finishes.
            final LevelListDrawable drawable = new LevelListDrawable();
            Glide.with(context).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (resource != null) {
                        Drawable dra = new BitmapDrawable(resource);

                        drawable.addLevel(1, 1, dra);
                        // Width is set to the full screen width and height is scaled to keep the
                        // bitmap's aspect ratio.
                        int width = ScreenUtils.getScreenWidth();
                        // Multiplying in long avoids int overflow before the division; a 600×400
                        // bitmap on a 1080-pixel screen gets height 400*1080/600 = 720.
                        int height = (int) ((long) resource.getHeight() * width / resource.getWidth());
                        drawable.setBounds(0, 0, width, height);
                        drawable.setLevel(1);
                        container.invalidate();
                        // Setting the same text again makes the TextView lay out its content anew
                        // with the drawable's new bounds.
                        container.setText(container.getText());
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
            return drawable;
        }
    }
}

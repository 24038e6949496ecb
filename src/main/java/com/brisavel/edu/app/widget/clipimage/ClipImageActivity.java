/*
 * A screen that crops an image to a centred region of a requested aspect ratio and saves the crop
 * as a JPEG. Callers fill a Builder, which packs the settings into intent extras and starts this
 * activity for a result. onCreate decodes inputPath and shows it, and the confirm button runs
 * clip. clip reads the same extras, crops, scales down if the crop is wider than maxWidth, writes
 * outputPath and returns that path.
 */
package com.brisavel.edu.app.widget.clipimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 图片裁剪：按 aspectX:aspectY 取图片中间区域，宽度不超过 maxWidth，写入 outputPath；
 * 确定后返回 RESULT_OK，"result" 为只含 outputPath 的列表
 */
public class ClipImageActivity extends BaseActivity {
    /**
     * The decoded input image; it is null when inputPath is missing or can't be decoded, and in
     * that case confirming just closes the screen.
     */
    private Bitmap source;

    /**
     * Entry point for callers: chain the setters, then call startForResult.
     */
    public static Builder prepare() {
        return new Builder();
    }

    public static class Builder {
        private final Intent intent = new Intent();

        public Builder aspectX(int x) {
            intent.putExtra("aspectX", x);
            return this;
        }

        public Builder aspectY(int y) {
            intent.putExtra("aspectY", y);
            return this;
        }

        public Builder maxWidth(int width) {
            intent.putExtra("maxWidth", width);
            return this;
        }

        public Builder inputPath(String path) {
            intent.putExtra("inputPath", path);
            return this;
        }

        public Builder outputPath(String path) {
            intent.putExtra("outputPath", path);
            return this;
        }

        /**
         * The caller receives the saved path in its onActivityResult under this requestCode.
         */
        public void startForResult(Activity activity, int requestCode) {
            intent.setClass(activity, ClipImageActivity.class);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        source = BitmapFactory.decodeFile(getIntent().getStringExtra("inputPath"));
        ((ImageView) findViewById(R.id.clip_iv)).setImageBitmap(source);
        findViewById(R.id.clip_cancel_btn).setOnClickListener(v -> finish());
        findViewById(R.id.clip_ok_btn).setOnClickListener(v -> clip());
    }

    private void clip() {
        // With no decoded image there is nothing to crop, so the screen closes without setting a
        // result.
        if (source == null) {
            finish();
            return;
        }
        Intent in = getIntent();
        // Missing aspect extras default to 1:1, which gives a square crop.
        int ax = in.getIntExtra("aspectX", 1), ay = in.getIntExtra("aspectY", 1);
        int w = source.getWidth(), h = source.getHeight();
        // The crop is as wide as it can be while its height still fits; for example, a 1000x600
        // image at 16:9 gives cw = min(1000, 600*16/9 = 1066) = 1000 and ch = 1000*9/16 = 562.
        int cw = Math.min(w, h * ax / ay), ch = cw * ay / ax;
        // These offsets centre the crop; for the example above the origin is (0, 19).
        Bitmap clipped = Bitmap.createBitmap(source, (w - cw) / 2, (h - ch) / 2, cw, ch);
        // Without a maxWidth extra the limit is the crop width itself, so no scaling happens.
        int max = in.getIntExtra("maxWidth", cw);
        if (cw > max) {
            // The height is scaled by the same ratio; for example, max 500 turns 1000x562 into
            // 500x281.
            clipped = Bitmap.createScaledBitmap(clipped, max, max * ch / cw, true);
        }
        String out = in.getStringExtra("outputPath");
        // try-with-resources closes the stream even when writing fails. A failed open or write
        // closes the screen without a result.
        try (FileOutputStream os = new FileOutputStream(out)) {
            clipped.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            finish();
            return;
        }
        ArrayList<String> result = new ArrayList<>();
        result.add(out);
        // Callers read the saved path from a string ArrayList extra named "result" that holds only
        // outputPath.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", result));
        finish();
    }
}

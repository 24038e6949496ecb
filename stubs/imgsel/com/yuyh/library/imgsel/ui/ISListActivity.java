// Stand-in for ImageSelector's picker screens (yuyh ImageSelector, not served): written from this app's call sites. Hands off to the system chooser / camera.
package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ISListActivity extends Activity {
    private boolean camera;
    private int[] crop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        camera = getIntent().getBooleanExtra("camera", false);
        crop = getIntent().getIntArrayExtra("crop");
        if (savedInstanceState != null) return;
        if (camera) {
            // Without EXTRA_OUTPUT, the camera app returns only a small thumbnail in the "data"
            // extra; the library saves the full-size shot to a file.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
        } else {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra("multiSelect", false));
            startActivityForResult(Intent.createChooser(pick, getIntent().getStringExtra("title")), 1);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(RESULT_CANCELED);
        if (resultCode == RESULT_OK && data != null) {
            try {
                if (camera) {
                    setResult(RESULT_OK, new Intent().putExtra("result", save(data.getParcelableExtra("data"), 0)));
                } else {
                    ArrayList<String> paths = new ArrayList<>();
                    ClipData clip = data.getClipData();
                    if (clip != null) for (int i = 0; i < clip.getItemCount(); i++) paths.add(store(clip.getItemAt(i).getUri(), i));
                    else if (data.getData() != null) paths.add(store(data.getData(), 0));
                    setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
                }
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
            }
        }
        finish();
    }

    private String store(Uri uri, int index) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) throw new IOException("cannot open " + uri);
            if (crop != null) return save(BitmapFactory.decodeStream(in), index);
            File file = file(index);
            try (OutputStream out = new FileOutputStream(file)) {
                in.transferTo(out);
            }
            return file.getPath();
        }
    }

    private String save(Bitmap bitmap, int index) throws IOException {
        if (bitmap == null) throw new IOException("no image");
        // An automatic centred cut replaces the library's crop screen. For example, a 1000x800
        // image cropped 1:1 to 200x200 takes an 800x800 area starting at x 100, y 0.
        if (crop != null) {
            int w = bitmap.getWidth(), h = bitmap.getHeight(), cw = w, ch = w * crop[1] / crop[0];
            if (ch > h) {
                ch = h;
                cw = h * crop[0] / crop[1];
            }
            bitmap = Bitmap.createScaledBitmap(Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch), crop[2], crop[3], true);
        }
        File file = file(index);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    private File file(int index) {
        return new File(getCacheDir(), "imgsel_" + System.currentTimeMillis() + "_" + index + ".jpg");
    }
}

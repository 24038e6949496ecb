// Stand-in for the uCrop fork's UCrop and UCrop.Options (engine API not served): written from this app's call sites.
package com.yalantis.ucrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class UCrop {
    private final Uri source, destination;
    private final ArrayList<String> dataSource;
    private Options options;
    private UCropImageEngine imageEngine;

    private UCrop(Uri source, Uri destination, ArrayList<String> dataSource) {
        this.source = source;
        this.destination = destination;
        this.dataSource = dataSource;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination, dataSource);
    }

    /**
     * Keeps the Options object itself, whose bundle nothing here reads, while uCrop copies the
     * options' bundle into its own crop extras.
     */
    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    /**
     * The engine is only stored, since with no crop screen nothing here asks it to load an image.
     */
    public void setImageEngine(UCropImageEngine engine) {
        imageEngine = engine;
    }

    // No crop screen in this stand-in: nothing opens and no result returns.
    public void start(Context context, Fragment fragment, int requestCode) {
    }

    public static class Options {
        private final Bundle bundle = new Bundle();

        public void setHideBottomControls(boolean hide) { bundle.putBoolean("hideBottomControls", hide); }
        public void setFreeStyleCropEnabled(boolean enabled) { bundle.putBoolean("freeStyleCrop", enabled); }
        public void setShowCropFrame(boolean show) { bundle.putBoolean("showCropFrame", show); }
        public void setShowCropGrid(boolean show) { bundle.putBoolean("showCropGrid", show); }
        public void setCircleDimmedLayer(boolean circle) { bundle.putBoolean("circleDimmedLayer", circle); }
        public void setCompressionFormat(Bitmap.CompressFormat format) { bundle.putString("compressionFormat", format.name()); }
        public void isCropDragSmoothToCenter(boolean smooth) { bundle.putBoolean("cropDragSmoothToCenter", smooth); }
        public void isForbidSkipMultipleCrop(boolean forbid) { bundle.putBoolean("forbidSkipMultipleCrop", forbid); }
        public void withAspectRatio(float x, float y) { bundle.putFloat("aspectRatioX", x); bundle.putFloat("aspectRatioY", y); }
        public void setMaxScaleMultiplier(float multiplier) { bundle.putFloat("maxScaleMultiplier", multiplier); }
        public void setStatusBarColor(int color) { bundle.putInt("statusBarColor", color); }
        public void setToolbarColor(int color) { bundle.putInt("toolbarColor", color); }
        public void setToolbarWidgetColor(int color) { bundle.putInt("toolbarWidgetColor", color); }
    }
}

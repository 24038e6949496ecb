// Stand-in for ImageSelector's ISNav (yuyh ImageSelector, not served): written from this app's call sites.
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISListActivity;

public class ISNav {
    private static ISNav instance;
    private ImageLoader imageLoader;

    public static synchronized ISNav getInstance() {
        if (instance == null) instance = new ISNav();
        return instance;
    }

    public void init(ImageLoader loader) {
        imageLoader = loader;
    }

    /**
     * Only multiSelect, title and the crop values reach the picker here; the library passes the
     * whole config to its list screen, including the colours and the camera option.
     */
    public void toListActivity(Activity activity, ISListConfig config, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ISListActivity.class)
                .putExtra("multiSelect", config.multiSelect).putExtra("title", config.title)
                .putExtra("crop", crop(config.needCrop, config.aspectX, config.aspectY, config.outputX, config.outputY)), requestCode);
    }

    public void toCameraActivity(Activity activity, ISCameraConfig config, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ISListActivity.class).putExtra("camera", true)
                .putExtra("crop", crop(config.needCrop, config.aspectX, config.aspectY, config.outputX, config.outputY)), requestCode);
    }

    private static int[] crop(boolean needCrop, int aspectX, int aspectY, int outputX, int outputY) {
        return needCrop && aspectX > 0 && aspectY > 0 && outputX > 0 && outputY > 0 ? new int[]{aspectX, aspectY, outputX, outputY} : null;
    }
}

// Stand-in for NetEase NIM SDK (native, can't load under Robolectric): calls succeed, callbacks fire.
package com.netease.nimlib.sdk.avchat.video;

import android.content.Intent;
import android.media.projection.MediaProjection;

public class AVChatVideoCapturerFactory {
    public static AVChatCameraCapturer createCameraCapturer(boolean frontFacing) {
        return new AVChatCameraCapturer();
    }

    public static AVChatScreenCapturer createScreenVideoCapturer(Intent permissionData, MediaProjection.Callback callback) {
        return new AVChatScreenCapturer();
    }
}

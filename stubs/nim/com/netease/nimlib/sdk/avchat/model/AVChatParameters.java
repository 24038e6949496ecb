// Stand-in for NetEase NIM SDK (native, can't load under Robolectric): calls succeed, callbacks fire.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatParameters {
    public static final class Key<T> {
        private Key() {
        }
    }

    public static final Key<Integer> KEY_SESSION_MULTI_MODE_USER_ROLE = new Key<>();
    public static final Key<Boolean> KEY_SERVER_AUDIO_RECORD = new Key<>();
    public static final Key<Boolean> KEY_SERVER_VIDEO_RECORD = new Key<>();
    public static final Key<Boolean> KEY_AUDIO_REPORT_SPEAKER = new Key<>();

    public void setBoolean(Key<Boolean> key, boolean value) {
    }
}

// Stand-in for NetEase NIM SDK (native, can't load under Robolectric): calls succeed, callbacks fire on the main looper.
package com.netease.nimlib.sdk.avchat;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.video.AVChatScreenCapturer;
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class AVChatManager {
    private static final AVChatManager INSTANCE = new AVChatManager();
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    /** Registered observers, each with the account that was logged in when it registered. */
    private final Map<AVChatStateObserver, String> observers = new LinkedHashMap<>();
    /** Accounts in each room, and the chat id of each room. */
    private final Map<String, Set<String>> rooms = new HashMap<>();
    private final Map<String, Long> chatIds = new HashMap<>();
    private boolean localAudioMuted, localVideoMuted;

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    public static List<String> checkPermission(Context context) {
        List<String> missed = new ArrayList<>();
        for (String p : PERMISSIONS) {
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) missed.add(p);
        }
        return missed;
    }

    /**
     * Only records the room locally and always reports success, unlike the NIM SDK, which creates
     * the room on its server and can fail.
     */
    public synchronized void createRoom(String roomId, String extraMessage, AVChatCallback<AVChatChannelInfo> callback) {
        room(roomId);
        post(() -> callback.onSuccess(new AVChatChannelInfo()));
    }

    /**
     * Membership and events stay in this process, unlike the NIM SDK, which goes through its
     * server. Observers registered under the joining account get onJoinedChannel and one
     * onUserJoined for each earlier member, observers of earlier members get onUserJoined for the
     * joiner, and a second join by the same account fails with -1.
     */
    public synchronized void joinRoom2(String roomId, AVChatType type, AVChatCallback<AVChatData> callback) {
        String self = NIMClient.getCurrentAccount();
        Set<String> members = room(roomId);
        if (members.contains(self)) {
            post(() -> callback.onFailed(-1)); // already in this room: a second join is refused
            return;
        }
        List<String> others = new ArrayList<>(members);
        members.add(self);
        AVChatData data = new AVChatData(chatIds.get(roomId));
        Map<AVChatStateObserver, String> targets = new LinkedHashMap<>(observers);
        post(() -> {
            callback.onSuccess(data);
            for (Map.Entry<AVChatStateObserver, String> e : targets.entrySet()) {
                if (Objects.equals(e.getValue(), self)) {
                    e.getKey().onJoinedChannel(200, null, null, 0);
                    for (String other : others) e.getKey().onUserJoined(other);
                } else if (others.contains(e.getValue())) {
                    e.getKey().onUserJoined(self);
                }
            }
        });
    }

    public synchronized void leaveRoom2(String roomId, AVChatCallback<Void> callback) {
        String self = NIMClient.getCurrentAccount();
        Set<String> members = room(roomId);
        boolean wasIn = members.remove(self);
        List<String> others = new ArrayList<>(members);
        Map<AVChatStateObserver, String> targets = new LinkedHashMap<>(observers);
        post(() -> {
            callback.onSuccess(null);
            if (!wasIn) return;
            for (Map.Entry<AVChatStateObserver, String> e : targets.entrySet()) {
                if (Objects.equals(e.getValue(), self)) e.getKey().onLeaveChannel();
                else if (others.contains(e.getValue())) e.getKey().onUserLeave(self, 0);
            }
        });
    }

    public synchronized void observeAVChatState(AVChatStateObserver observer, boolean register) {
        if (register) observers.put(observer, NIMClient.getCurrentAccount());
        else observers.remove(observer);
    }

    /**
     * Does nothing here, as do the other empty media methods below; in the NIM SDK these start or
     * stop the engine, video, preview and capture.
     */
    public void enableRtc() {
    }

    public void disableRtc() {
    }

    public void enableVideo() {
    }

    public void disableVideo() {
    }

    public void startVideoPreview() {
    }

    public void stopVideoPreview() {
    }

    public void setupVideoCapturer(AVChatCameraCapturer capturer) {
    }

    public void setupVideoCapturer(AVChatScreenCapturer capturer) {
    }

    public void setupLocalVideoRender(AVChatSurfaceViewRenderer render, boolean mirror, int scalingType) {
    }

    public void setupRemoteVideoRender(String account, AVChatSurfaceViewRenderer render, boolean mirror, int scalingType) {
    }

    public <T> void setParameter(AVChatParameters.Key<T> key, T value) {
    }

    public void setParameters(AVChatParameters params) {
    }

    public void enableAudienceRole(boolean enable) {
    }

    public synchronized void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public synchronized void muteLocalVideo(boolean mute) {
        localVideoMuted = mute;
    }

    public synchronized boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public synchronized boolean isLocalVideoMuted() {
        return localVideoMuted;
    }

    public void setMicrophoneMute(boolean mute) {
    }

    private Set<String> room(String roomId) {
        chatIds.computeIfAbsent(roomId, k -> (long) chatIds.size() + 1);
        return rooms.computeIfAbsent(roomId, k -> new LinkedHashSet<>());
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}

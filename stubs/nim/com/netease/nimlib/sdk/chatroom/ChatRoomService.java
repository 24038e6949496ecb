// Stand-in for NetEase NIM SDK (native, can't load under Robolectric): calls succeed, callbacks fire on the main looper.
// Rooms live in this process: the client's account enters and leaves them; what is sent into a room (texts,
// member and room-info notifications) comes back to the ChatRoomServiceObserver observers while the account is in it.
package com.netease.nimlib.sdk.chatroom;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomUpdateInfo;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ChatRoomService {
    private final Map<String, Set<String>> members = new HashMap<>();

    public synchronized InvocationFuture<Void> enterChatRoom(EnterChatRoomData data) {
        String self = NIMClient.getCurrentAccount();
        room(data.getRoomId()).add(self);
        notify(data.getRoomId(), NotificationType.ChatRoomMemberIn, self, null);
        return callback -> post(() -> callback.onSuccess(null));
    }

    public synchronized void exitChatRoom(String roomId) {
        String self = NIMClient.getCurrentAccount();
        if (room(roomId).remove(self)) notify(roomId, NotificationType.ChatRoomMemberExit, self, null);
    }

    public synchronized InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        deliver(message);
        return callback -> post(() -> callback.onSuccess(null));
    }

    /**
     * The info argument is ignored here, so no room property changes and only the notification
     * goes out, whereas the real SDK also applies the update to the room.
     */
    public synchronized InvocationFuture<Void> updateRoomInfo(String roomId, ChatRoomUpdateInfo info, boolean needNotify, Map<String, Object> notifyExtension) {
        if (needNotify) notify(roomId, NotificationType.ChatRoomInfoUpdated, NIMClient.getCurrentAccount(), notifyExtension);
        return callback -> post(() -> callback.onSuccess(null));
    }

    private void notify(String roomId, NotificationType type, String account, Map<String, Object> extension) {
        deliver(new ChatRoomMessage(roomId, account, null,
                new ChatRoomNotificationAttachment(type, Collections.singletonList(account), extension)));
    }

    private void deliver(ChatRoomMessage message) {
        boolean in = room(message.getSessionId()).contains(NIMClient.getCurrentAccount());
        if (in) post(() -> NIMClient.getService(ChatRoomServiceObserver.class).deliver(Collections.singletonList(message)));
    }

    private Set<String> room(String roomId) {
        return members.computeIfAbsent(roomId, k -> new LinkedHashSet<>());
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}

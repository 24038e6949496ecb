// Stand-in for NetEase NIM SDK (native, can't load under Robolectric): calls succeed, callbacks fire.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomServiceObserver {
    private final List<Observer<List<ChatRoomMessage>>> observers = new ArrayList<>();

    public synchronized void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        if (register) observers.add(observer);
        else observers.remove(observer);
    }

    /** Hands messages of a room this client is in to every registered observer (called by ChatRoomService). */
    void deliver(List<ChatRoomMessage> messages) {
        List<Observer<List<ChatRoomMessage>>> targets;
        synchronized (this) {
            targets = new ArrayList<>(observers);
        }
        for (Observer<List<ChatRoomMessage>> o : targets) o.onEvent(messages);
    }
}

/*
 * Keeps per-room member state for live rooms in one process-wide instance: which accounts may
 * speak, whose hands are up, and whether the local user has a hand up. It starts listening to
 * incoming NIM chat room messages when it is first created. Notification attachments become member
 * join and leave events or room info events. Other messages are parsed as JSON commands, filtered
 * by their to field, used to update hand-raise state and then passed to each
 * MeetingControlObserver. Speaking permission lists change only through the save and remove
 * methods called from outside.
 */
package com.brisavel.edu.app.im.helper;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brisavel.edu.app.im.moudul.MeetingOptCommand;
import com.brisavel.edu.app.im.util.DemoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 直播间成员状态缓存：发言权限、举手，并把聊天室消息分发给各监听者
 */
public class ChatRoomMemberCache {

    /**
     * Callbacks for meeting commands; each method gets the id of the room the command came from.
     */
    public interface MeetingControlObserver {
        void onAccept(String roomId);

        void onReject(String roomId);

        void onPermissionResponse(String roomId, List<String> accounts);

        void onSendMyPermission(String roomId, String account);

        void onSaveMemberPermission(String roomId, List<String> members);

        void onHandsUp(String roomId, String account);

        void onHandsDown(String roomId, String account);

        void onStatusNotify(String roomId, List<String> members);

        void onShareScreen(String roomId, String account);

        void onCancelShare(String roomId, String account);
    }

    /**
     * Called for member join and exit notices; each member object is built only from the account
     * string.
     */
    public interface RoomMemberChangedObserver {
        void onRoomMemberIn(ChatRoomMember member);

        void onRoomMemberExit(ChatRoomMember member);
    }

    public interface RoomInfoChangedObserver {
        void onRoomInfoUpdate(IMMessage message);
    }

    private static ChatRoomMemberCache instance;
    /**
     * Maps a room id to the accounts allowed to speak, in insertion order without duplicates.
     */
    private final Map<String, List<String>> permissionMembers = new HashMap<>();
    /**
     * Maps a room id to accounts with a raised hand. Filled only by incoming SPEAK_REQUEST
     * commands, and emptied by cancels or the clear methods.
     */
    private final Map<String, Set<String>> handsUpMembers = new HashMap<>();
    /**
     * Rooms where the local user has a hand up; changed only through saveMyHandsUpDown and
     * clearRoomCache.
     */
    private final Set<String> myHandsUpRooms = new HashSet<>();
    private boolean rtsOpen;
    private final List<MeetingControlObserver> meetingControlObservers = new ArrayList<>();
    private final List<RoomMemberChangedObserver> roomMemberChangedObservers = new ArrayList<>();
    private final List<RoomInfoChangedObserver> roomInfoChangedObservers = new ArrayList<>();

    /**
     * synchronized ensures that only one instance is created even if two threads make the first
     * call at the same moment.
     */
    public static synchronized ChatRoomMemberCache getInstance() {
        if (instance == null) {
            instance = new ChatRoomMemberCache();
        }
        return instance;
    }

    private ChatRoomMemberCache() {
        // The listener is registered in the constructor, so messages are handled only from the
        // first getInstance call onward.
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(this::onMessages, true);
    }

    public List<String> getPermissionMembers(String roomId) {
        // Returns the map's own list, not a copy, or null for a room with nothing saved yet.
        return permissionMembers.get(roomId);
    }

    public boolean hasPermission(String roomId, String account) {
        List<String> members = permissionMembers.get(roomId);
        return members != null && members.contains(account);
    }

    public void savePermissionMemberById(String roomId, String account) {
        // Creates the room's list on first use, and a repeated account is ignored: saving A, B, A
        // leaves [A, B].
        List<String> members = permissionMembers.computeIfAbsent(roomId, k -> new ArrayList<>());
        if (!members.contains(account)) {
            members.add(account);
        }
    }

    public void savePermissionMemberByIds(String roomId, List<String> accounts) {
        for (String account : accounts) {
            savePermissionMemberById(roomId, account);
        }
    }

    public void removePermissionMember(String roomId, String account) {
        List<String> members = permissionMembers.get(roomId);
        if (members != null) {
            // Removes the account if present; an emptied list stays in the map.
            members.remove(account);
        }
    }

    public boolean isMyHandsUp(String roomId) {
        return myHandsUpRooms.contains(roomId);
    }

    public void saveMyHandsUpDown(String roomId, boolean up) {
        if (up) {
            myHandsUpRooms.add(roomId);
        } else {
            myHandsUpRooms.remove(roomId);
        }
    }

    public void clearAllHandsUp(String roomId) {
        // Drops the room's whole set, so the next SPEAK_REQUEST starts a new one.
        handsUpMembers.remove(roomId);
    }

    public void removeHandsUpMem(String roomId, String account) {
        Set<String> members = handsUpMembers.get(roomId);
        if (members != null) {
            members.remove(account);
        }
    }

    public void setRTSOpen(boolean open) {
        rtsOpen = open;
    }

    /**
     * Forgets all three kinds of state for the room; registered observers are not touched.
     */
    public void clearRoomCache(String roomId) {
        permissionMembers.remove(roomId);
        handsUpMembers.remove(roomId);
        myHandsUpRooms.remove(roomId);
    }

    public void registerMeetingControlObserver(MeetingControlObserver observer, boolean register) {
        register(meetingControlObservers, observer, register);
    }

    public void registerRoomMemberChangedObserver(RoomMemberChangedObserver observer, boolean register) {
        register(roomMemberChangedObservers, observer, register);
    }

    public void registerRoomInfoChangedObserver(RoomInfoChangedObserver observer, boolean register) {
        register(roomInfoChangedObservers, observer, register);
    }

    /**
     * Registering the same observer twice still adds it once; unregistering one that is absent
     * does nothing.
     */
    private static <T> void register(List<T> list, T observer, boolean register) {
        if (register) {
            if (!list.contains(observer)) {
                list.add(observer);
            }
        } else {
            list.remove(observer);
        }
    }

    private void onMessages(List<ChatRoomMessage> messages) {
        for (ChatRoomMessage message : messages) {
            // Attachments are checked first, so a message with a notification attachment is never
            // parsed as a command.
            if (message.getAttachment() instanceof ChatRoomNotificationAttachment) {
                onNotification(message, (ChatRoomNotificationAttachment) message.getAttachment());
            } else if (message.getContent() != null) {
                JSONObject json;
                try {
                    // Content that is not a JSON object makes fastjson throw; that message is
                    // skipped and the rest of the batch is still handled.
                    json = JSON.parseObject(message.getContent());
                } catch (RuntimeException e) {
                    continue;
                }
                // A null parse result is skipped as well.
                if (json != null) {
                    onCommand(message.getSessionId(), message.getFromAccount(), json);
                }
            }
        }
    }

    private void onNotification(ChatRoomMessage message, ChatRoomNotificationAttachment attachment) {
        // Notification types other than these three fall through the switch and are dropped.
        switch (attachment.getType()) {
            case ChatRoomMemberIn:
            case ChatRoomMemberExit:
                // One event per target account, so a notice naming two accounts calls each
                // observer twice.
                for (String account : attachment.getTargets()) {
                    ChatRoomMember member = new ChatRoomMember(account);
                    // Iterating a copy lets an observer unregister itself inside its callback
                    // without a ConcurrentModificationException.
                    for (RoomMemberChangedObserver o : new ArrayList<>(roomMemberChangedObservers)) {
                        if (attachment.getType() == NotificationType.ChatRoomMemberIn) {
                            o.onRoomMemberIn(member);
                        } else {
                            o.onRoomMemberExit(member);
                        }
                    }
                }
                break;
            case ChatRoomInfoUpdated:
                for (RoomInfoChangedObserver o : new ArrayList<>(roomInfoChangedObservers)) {
                    o.onRoomInfoUpdate(message);
                }
                break;
        }
    }

    private void onCommand(String roomId, String from, JSONObject json) {
        String to = json.getString("to");
        // A message with a to field is meant for one account and is dropped unless that account is
        // the local one; without to, every receiver handles it.
        if (to != null && !TextUtils.equals(to, DemoCache.getAccount())) {
            return;
        }
        // getIntValue reads a missing command key as 0; a null lookup result ends handling of the
        // message.
        MeetingOptCommand command = MeetingOptCommand.statusOfValue(json.getIntValue("command"));
        if (command == null) {
            return;
        }
        // A missing accounts array becomes an empty list, so observers never receive null
        // accounts.
        List<String> accounts = json.getJSONArray("accounts") == null ? new ArrayList<>() : json.getJSONArray("accounts").toJavaList(String.class);
        // Hand-raise state is changed before any observer runs, so observers already see the
        // updated set.
        if (command == MeetingOptCommand.SPEAK_REQUEST) {
            // The set is keyed by sender, so repeated requests from one account count once.
            handsUpMembers.computeIfAbsent(roomId, k -> new HashSet<>()).add(from);
        } else if (command == MeetingOptCommand.SPEAK_REQUEST_CANCEL) {
            removeHandsUpMem(roomId, from);
        }
        for (MeetingControlObserver o : new ArrayList<>(meetingControlObservers)) {
            switch (command) {
                case SPEAK_REQUEST:
                    o.onHandsUp(roomId, from);
                    break;
                case SPEAK_REQUEST_CANCEL:
                    o.onHandsDown(roomId, from);
                    break;
                case SPEAK_ACCEPT:
                    o.onAccept(roomId);
                    break;
                case SPEAK_REJECT:
                    o.onReject(roomId);
                    break;
                case GET_STATUS:
                    o.onSendMyPermission(roomId, from);
                    break;
                case STATUS_RESPONSE:
                    // Each observer gets its own copy, so one that changes its list does not
                    // affect the next.
                    o.onPermissionResponse(roomId, new ArrayList<>(accounts));
                    break;
                case ALL_STATUS:
                    // ALL_STATUS means two things: sent to this account, it is a reply whose list
                    // is to be saved; sent without to, it is a status notice for everyone.
                    if (to != null) {
                        o.onSaveMemberPermission(roomId, new ArrayList<>(accounts));
                    } else {
                        o.onStatusNotify(roomId, new ArrayList<>(accounts));
                    }
                    break;
                case SHARE_SCREEN:
                    o.onShareScreen(roomId, from);
                    break;
                case CANCEL_SHARE_SCREEN:
                    o.onCancelShare(roomId, from);
                    break;
            }
        }
    }
}

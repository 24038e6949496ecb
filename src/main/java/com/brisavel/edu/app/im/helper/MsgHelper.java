/*
 * Sends room-control commands as chat-room text messages with a JSON body, and updates the room
 * extension fields that say what the main screen shows. sendCustomMsg and
 * sendP2PCustomNotification both pass to send, which builds a JSON object with command, to and
 * accounts keys and posts it to the room. For ALL_STATUS the accounts list comes from the room's
 * permission-member cache. updateRoomInfo writes showType and an optional shareID into the room
 * extension. Callers reach the one shared instance through getInstance.
 */
package com.brisavel.edu.app.im.helper;

import com.alibaba.fastjson.JSONObject;
import com.brisavel.edu.app.im.moudul.MeetingOptCommand;
import com.brisavel.edu.app.im.moudul.ShareType;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomUpdateInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发送直播间互动指令（聊天室消息，指定 to 时只发给该成员）和更新房间的显示内容
 */
public class MsgHelper {
    /**
     * Created eagerly; the class keeps no fields of its own, so one instance serves every caller.
     */
    private static final MsgHelper instance = new MsgHelper();

    public static MsgHelper getInstance() {
        return instance;
    }

    public void sendCustomMsg(String roomId, MeetingOptCommand command) {
        // Only ALL_STATUS carries a member list; every other command sends accounts as null.
        List<String> accounts = command == MeetingOptCommand.ALL_STATUS
                ? ChatRoomMemberCache.getInstance().getPermissionMembers(roomId) : null;
        // toAccount is null here, so the command addresses the whole room.
        send(roomId, command.getValue(), null, accounts);
    }

    public void sendP2PCustomNotification(String roomId, int command, String toAccount, List<String> accounts) {
        // toAccount only fills the JSON to field; the message itself is still posted to the room
        // given by roomId.
        send(roomId, command, toAccount, accounts);
    }

    public void updateRoomInfo(ShareType type, String shareAccount, String roomId) {
        Map<String, Object> ext = new HashMap<>();
        ext.put("showType", type.getValue());
        // With no sharer, the shareID key is left out instead of being stored as null.
        if (shareAccount != null) {
            ext.put("shareID", shareAccount);
        }
        ChatRoomUpdateInfo info = new ChatRoomUpdateInfo();
        info.setExtension(ext);
        // The same map is passed both as the room extension and as the trailing argument of the
        // update call.
        NIMClient.getService(ChatRoomService.class).updateRoomInfo(roomId, info, true, ext);
    }

    private void send(String roomId, int command, String toAccount, List<String> accounts) {
        JSONObject json = new JSONObject();
        json.put("command", command);
        // Under fastjson's default settings null values are left out of the output, so a room-wide
        // command carries no to key.
        json.put("to", toAccount);
        json.put("accounts", accounts);
        NIMClient.getService(ChatRoomService.class).sendMessage(
                ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, json.toJSONString()), false);
    }
}

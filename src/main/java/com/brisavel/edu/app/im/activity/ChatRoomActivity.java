/*
 * Joins a live class in two network steps before any UI appears. First it posts the student id and
 * live notice id to the classroom entry endpoint and turns the reply into a ChatRoomInfo. Then it
 * enters that NIM chat room, and only after that succeeds does it install ChatRoomRootFragment.
 * The trial purchase state and remaining seconds are written to preferences before the chat room
 * step, so pages can read them. A failure in either step shows a toast and finishes the activity.
 * While live, the activity acts as the VideoListener hub, passing each video event on to the
 * attached pages that also implement it.
 */
package com.brisavel.edu.app.im.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseUrl;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.bean.TeachDetailBean;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.im.fragment.ChatRoomRootFragment;
import com.brisavel.edu.app.im.helper.VideoListener;
import com.lib.utils.AppToast;
import com.lib.utils.PreferencesUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * 直播间：extras mode = 直播公告 id，EXTRA_MODE = 是否以讲师身份开播，ROOM_ID = 开播时的房间号。
 * 先进入课堂（服务器给出房间、讲师、购买状态与剩余试看秒数），再进入聊天室，然后显示直播页面。
 */
public class ChatRoomActivity extends AppCompatActivity implements VideoListener {
    /**
     * Set only after the classroom call succeeds, so getRoomInfo returns null while the activity
     * is still joining.
     */
    private ChatRoomInfo roomInfo;
    /**
     * Stays null until the chat room is entered; back presses and kick-out events use it to tell
     * the joining phase from the live phase.
     */
    private ChatRoomRootFragment rootFragment;
    private boolean isMaster;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_room_activity);
        Bundle extras = getIntent().getExtras();
        String liveNoticeId = extras.getString("mode");
        isMaster = extras.getBoolean("EXTRA_MODE", false);
        // Saved before the network call, so the key holds this id even if entering later fails.
        PreferencesUtils.putString(this, "LiveNoticeId", liveNoticeId);
        enterClassroom(liveNoticeId, extras.getString("ROOM_ID"));
    }

    public ChatRoomInfo getRoomInfo() {
        return roomInfo;
    }

    private void enterClassroom(String liveNoticeId, String roomId) {
        HttpParams params = new HttpParams();
        params.put("studentId", new MmkvCache().getUserId());
        params.put("liveNoticeId", liveNoticeId);
        OkGo.<String>post(BaseUrl.BASE_URL + "liveEntrance/enterClassroom.do")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        IModel.AjaxResult result = new IModel.AjaxResult(response.body());
                        // Any status other than the exact string success counts as failure; the
                        // server message is shown and the chat room is never entered.
                        if (!"success".equals(result.getStatus())) {
                            AppToast.show(ChatRoomActivity.this, result.getMsg());
                            finish();
                            return;
                        }
                        TeachDetailBean detail = result.getData().toJavaObject(TeachDetailBean.class);
                        // Remaining trial time falls back to 0 when the value is missing or not an
                        // integer; for example "120" gives 120, while "abc" or null gives 0.
                        int time = 0;
                        try {
                            time = Integer.parseInt(detail.getRemainingBrowsingTime());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        PreferencesUtils.putString(ChatRoomActivity.this, "liceBuyState", detail.getLiceBuyState());
                        PreferencesUtils.putInt(ChatRoomActivity.this, "remainingBrowsingTime", time);
                        // A room id passed in the intent wins over the one in the reply; without
                        // it, the reply's roomId is used.
                        String room = roomId != null ? roomId : result.getData().getString("roomId");
                        roomInfo = new ChatRoomInfo(room, detail.getTeacherId(), new HashMap<>());
                        // enterChatRoom reads the room id from the roomInfo field, so that field
                        // must be assigned before this call.
                        enterChatRoom();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // HTTP or network errors also close the activity, so the user never stays
                        // on an empty live page.
                        super.onError(response);
                        AppToast.show(ChatRoomActivity.this, "进入直播间失败");
                        finish();
                    }
                });
    }

    private void enterChatRoom() {
        NIMClient.getService(ChatRoomService.class).enterChatRoom(new EnterChatRoomData(roomInfo.getRoomId()))
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        // The callback can arrive after the user has already left; in that case
                        // the fragment is not added.
                        if (isFinishing()) {
                            return;
                        }
                        rootFragment = ChatRoomRootFragment.newInstance(roomInfo, isMaster);
                        // commitAllowingStateLoss lets the transaction go through even if the
                        // activity state was saved before this async callback arrived, where
                        // commit would throw.
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.chat_room_container, rootFragment).commitAllowingStateLoss();
                    }

                    @Override
                    public void onFailed(int code) {
                        AppToast.show(ChatRoomActivity.this, "进入直播间失败：" + code);
                        finish();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        // Exceptions are reported like failures, with -1 as the code shown in the
                        // toast.
                        onFailed(-1);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Before the root fragment exists, back leaves normally; afterwards the fragment handles
        // it and super is not called here.
        if (rootFragment != null) {
            rootFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 直播页面的通知转给下方各页签
     */
    private void forEachPage(Consumer<VideoListener> action) {
        // Only fragments whose view exists get the event, so pages not yet created or already torn
        // down are skipped. The list holds fragments of this activity's manager only, not
        // fragments nested in child managers.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoListener && f.getView() != null) {
                action.accept((VideoListener) f);
            }
        }
    }

    @Override
    public void onAVChatData(AVChatData data) {
        forEachPage(p -> p.onAVChatData(data));
    }

    @Override
    public void onTabChange(boolean isChecked) {
        forEachPage(p -> p.onTabChange(isChecked));
    }

    @Override
    public void onStatusNotify() {
        forEachPage(VideoListener::onStatusNotify);
    }

    @Override
    public void onAcceptConfirm() {
        forEachPage(VideoListener::onAcceptConfirm);
    }

    @Override
    public void onVideoOn(String account) {
        forEachPage(p -> p.onVideoOn(account));
    }

    @Override
    public void onVideoOff(String account) {
        forEachPage(p -> p.onVideoOff(account));
    }

    @Override
    public void onKickOutSuccess(String account) {
        // A kick-out goes to the root fragment alone, not to the pages, and is dropped before the
        // root fragment exists.
        if (rootFragment != null) {
            rootFragment.onKickOutSuccess(account);
        }
    }

    @Override
    public void onReject() {
        forEachPage(VideoListener::onReject);
    }

    @Override
    public void onReportSpeaker(Map<String, Integer> speakers) {
        forEachPage(p -> p.onReportSpeaker(speakers));
    }

    @Override
    public void onLineFragNotify() {
        forEachPage(VideoListener::onLineFragNotify);
    }
}

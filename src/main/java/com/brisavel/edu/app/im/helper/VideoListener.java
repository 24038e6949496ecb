/*
 * Declares the callbacks a live-room host forwards to its pages: channel data, tab switches,
 * status and acceptance notices, per-account video on/off and kick-out, rejection, speaker
 * energies and list refresh notices.
 */
package com.brisavel.edu.app.im.helper;

import com.netease.nimlib.sdk.avchat.model.AVChatData;

import java.util.Map;

/**
 * 直播间内音视频与互动状态的通知，由宿主 Activity 转给各页面
 */
public interface VideoListener {
    void onAVChatData(AVChatData data);

    void onTabChange(boolean isChecked);

    void onStatusNotify();

    void onAcceptConfirm();

    void onVideoOn(String account);

    void onVideoOff(String account);

    void onKickOutSuccess(String account);

    void onReject();

    void onReportSpeaker(Map<String, Integer> speakers);

    void onLineFragNotify();
}

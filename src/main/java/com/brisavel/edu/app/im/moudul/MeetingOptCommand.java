/*
 * Maps each live-room interaction command to the integer sent in message JSON, and maps a received
 * integer back to its constant.
 */
package com.brisavel.edu.app.im.moudul;

/**
 * 直播间互动控制指令
 */
public enum MeetingOptCommand {
    /** 学生举手申请发言 */
    SPEAK_REQUEST(1),
    /** 学生取消举手 / 退出互动 */
    SPEAK_REQUEST_CANCEL(2),
    /** 老师同意发言 */
    SPEAK_ACCEPT(3),
    /** 老师拒绝发言 */
    SPEAK_REJECT(4),
    /** 新进入者询问谁有发言权限 */
    GET_STATUS(5),
    /** 回复自己有发言权限 */
    STATUS_RESPONSE(6),
    /** 老师公布有发言权限的成员 */
    ALL_STATUS(7),
    /** 学生申请共享屏幕 */
    SHARE_SCREEN(8),
    /** 学生取消共享屏幕 */
    CANCEL_SHARE_SCREEN(9);

    private final int value;

    MeetingOptCommand(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear search over the nine constants; an unknown value such as 0 or 10 returns null, so
     * callers must check before using the result.
     */
    public static MeetingOptCommand statusOfValue(int value) {
        for (MeetingOptCommand command : values()) {
            if (command.value == value) {
                return command;
            }
        }
        return null;
    }
}

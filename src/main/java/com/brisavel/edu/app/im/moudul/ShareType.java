/*
 * Maps the room extension's showType integer to what the main screen shows, and back.
 */
package com.brisavel.edu.app.im.moudul;

/**
 * 直播间主画面显示的内容（房间扩展字段 showType）
 */
public enum ShareType {
    VIDEO(0),
    WHITE_BOARD(1);

    private final int value;

    ShareType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ShareType statusOfValue(int value) {
        for (ShareType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        // An unknown value such as 2 falls back to VIDEO instead of null.
        return VIDEO;
    }
}

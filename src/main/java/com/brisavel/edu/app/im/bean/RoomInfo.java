/*
 * Response bean with a status, a massage text and an obj whose only field is the room id.
 */
package com.brisavel.edu.app.im.bean;

/**
 * 开播后服务器返回的直播间（startLive.do）
 */
public class RoomInfo {
    private String status;
    private String massage;
    /**
     * Null when the reply lacks obj, so getObj() needs a null check before getRoomId is called.
     */
    private ObjBean obj;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMassage() {
        return massage;
    }

    public void setMassage(String massage) {
        this.massage = massage;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        private String roomId;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }
    }
}

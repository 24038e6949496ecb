/*
 * Bean for one push message: id, title, body and the time it was pushed, each mapped from JSON by
 * field name.
 */
package com.brisavel.edu.app.push.model;

/**
 * 推送消息
 */
public class PushMessage {
    private String id;
    private String title;
    private String content;
    /**
     * The time is kept as the server's string and is not parsed here.
     */
    private String pushMessageTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPushMessageTime() {
        return pushMessageTime;
    }

    public void setPushMessageTime(String pushMessageTime) {
        this.pushMessageTime = pushMessageTime;
    }
}

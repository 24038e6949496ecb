/*
 * Holds four String values and a list of inner Url objects, each reached through a plain getter
 * and setter; nothing is computed, and every field is null until set.
 */
package com.brisavel.edu.app.bean;

import java.util.List;

public class TeachDetailBean {
    private String liveNoticeId;
    private String liceBuyState;
    private String teacherId;
    private String remainingBrowsingTime;
    /**
     * Stored and returned by reference, so a caller that changes the returned list changes the
     * bean's list; it is null until set, so callers must check it before iterating.
     */
    private List<Url> liveRecordedRecords;

    public List<Url> getLiveRecordedRecords() {
        return liveRecordedRecords;
    }

    public void setLiveRecordedRecords(List<Url> liveRecordedRecords) {
        this.liveRecordedRecords = liveRecordedRecords;
    }


    public String getLiveNoticeId() {
        return liveNoticeId;
    }

    public void setLiveNoticeId(String liveNoticeId) {
        this.liveNoticeId = liveNoticeId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getLiceBuyState() {
        return liceBuyState;
    }

    public void setLiceBuyState(String liceBuyState) {
        this.liceBuyState = liceBuyState;
    }

    public String getRemainingBrowsingTime() {
        return remainingBrowsingTime;
    }

    public void setRemainingBrowsingTime(String remainingBrowsingTime) {
        this.remainingBrowsingTime = remainingBrowsingTime;
    }

    /**
     * A non-static inner class, so creating a Url with new needs an enclosing TeachDetailBean
     * instance; it holds one String and no other state.
     */
    public class Url {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

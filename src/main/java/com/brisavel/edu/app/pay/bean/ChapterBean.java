/*
 * Plain data holder for one chapter of a curriculum: curriculum and chapter ids, name, viewing
 * type, length and snapshot image address, all kept as strings with matching getters and setters
 * and no checks or conversion.
 */
package com.brisavel.edu.app.pay.bean;

public class ChapterBean {
    /**
     * Links the chapter back to its curriculum; KeChengDetail keeps a list of these next to a
     * curriculum id of its own.
     */
    private String curriculumId;
    private String chapterId;
    private String chapterName;
    /**
     * Stored as a raw string; nothing in this class restricts or interprets its values.
     */
    private String viewingType;
    private String timeLength;//章节时长
    private String snapshotUrl;//图片地址

    public String getCurriculumId() {
        return curriculumId;
    }

    public void setCurriculumId(String curriculumId) {
        this.curriculumId = curriculumId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getViewingType() {
        return viewingType;
    }

    public void setViewingType(String viewingType) {
        this.viewingType = viewingType;
    }

    public String getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(String timeLength) {
        this.timeLength = timeLength;
    }

    public String getSnapshotUrl() {
        return snapshotUrl;
    }

    public void setSnapshotUrl(String snapshotUrl) {
        this.snapshotUrl = snapshotUrl;
    }
}

package com.brisavel.edu.app.videoxc.model;

/**
 * One video of the video zones (promotional / grading exam / behaviour education): its cover image
 * and the id its play page is opened with.
 */
public class VideoXc {
    private String id;
    private String imgUrl;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
}

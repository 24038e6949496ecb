package com.brisavel.edu.app.activity.model;

/**
 * One tile of the gold-paper home grid. jumpType "COURSE" opens the course list of category dataId;
 * any other tile opens the rich-text page of this id.
 */
public class GoldCouponType {
    private String id;
    private String text;
    private String iconUrl;
    private String jumpType;
    private String dataId;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getJumpType() { return jumpType; }
    public void setJumpType(String jumpType) { this.jumpType = jumpType; }
    public String getDataId() { return dataId; }
    public void setDataId(String dataId) { this.dataId = dataId; }
}

/*
 * Share payload with a title, subtitle, content link and image link as public fields; the id has
 * no getter.
 */
package com.brisavel.edu.app.main.bean;

/**
 * 分享信息（/phone/shareMsg/*.do 的 obj）
 */
public class Share_Info_Bean {
    public String id, shareTitle, shareSubTitle, shareContentUrl, shareImgUrl;

    public String getShareTitle() { return shareTitle; }
    public String getShareSubTitle() { return shareSubTitle; }
    public String getShareContentUrl() { return shareContentUrl; }
    public String getShareImgUrl() { return shareImgUrl; }
}

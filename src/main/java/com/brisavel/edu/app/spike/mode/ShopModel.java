package com.brisavel.edu.app.spike.mode;

/**
 * Holds a shop's name, id and image URL. All three start as "", so getters return an empty string
 * until set, but setters store whatever is passed, including null.
 */
public class ShopModel {
    private   String ShopName="";
    private    String id="";
    private   String ImgUrl="";

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

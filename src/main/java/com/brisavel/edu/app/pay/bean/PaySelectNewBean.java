/*
 * Holds the fields of one VIP payment option together with a selection flag. Besides id, title,
 * price, display price text and label, it carries a list of nested ServeItemsBean entries and an
 * optional promotion id and price. Every member is a plain field with a getter and setter. Nothing
 * computes or validates values, so the current price stays a double while the promotion and
 * serve-item prices stay strings as received.
 */
package com.brisavel.edu.app.pay.bean;

import java.util.List;

/*
 * 支付接口字段
 */
public class PaySelectNewBean {
    private String id;
    /**
     * Selection state kept alongside the data; being primitive, it is false until setSelect(true)
     * is called.
     */
    private boolean isSelect;
    private String vip_title;
    /**
     * Numeric price as a double, while priceStr and salesmanPromotionPrice are strings; no
     * conversion between them exists here, so callers must format or parse each one separately.
     */
    private double vip_currentPrice;
    //文案后的价格
    private String priceStr;
    //VIP标签
    private String remark;
    /**
     * Null until set; the list is stored by reference, not copied.
     */
    private List<ServeItemsBean> serveItems;
    private String vipDateState;
    private String memberBenefitsImgUrl;

    private String salesmanPromotionId; //促销活动id
    private String salesmanPromotionPrice; //促销活动价格

    public String getSalesmanPromotionId() {
        return salesmanPromotionId;
    }

    /**
     * The getter and setter drop the "is" prefix of the field, so the bean property is named
     * select.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSalesmanPromotionId(String salesmanPromotionId) {
        this.salesmanPromotionId = salesmanPromotionId;
    }

    public String getSalesmanPromotionPrice() {
        return salesmanPromotionPrice;
    }

    public void setSalesmanPromotionPrice(String salesmanPromotionPrice) {
        this.salesmanPromotionPrice = salesmanPromotionPrice;
    }

    public String getVipDateState() {
        return vipDateState;
    }

    public void setVipDateState(String vipDateState) {
        this.vipDateState = vipDateState;
    }

    public String getMemberBenefitsImgUrl() {
        return memberBenefitsImgUrl;
    }

    public void setMemberBenefitsImgUrl(String memberBenefitsImgUrl) {
        this.memberBenefitsImgUrl = memberBenefitsImgUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVip_title() {
        return vip_title;
    }

    public void setVip_title(String vip_title) {
        this.vip_title = vip_title;
    }


    public double getVip_currentPrice() {
        return vip_currentPrice;
    }

    public void setVip_currentPrice(double vip_currentPrice) {
        this.vip_currentPrice = vip_currentPrice;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<ServeItemsBean> getServeItems() {
        return serveItems;
    }

    public void setServeItems(List<ServeItemsBean> serveItems) {
        this.serveItems = serveItems;
    }

    /**
     * Static nested type, so its instances need no enclosing PaySelectNewBean; each entry gives
     * one serve item's id, name and price, all as strings.
     */
    public static class ServeItemsBean {
        private String serveItemId;
        private String serveItemName;
        private String serveItemPrice;

        public String getServeItemId() {
            return serveItemId;
        }

        public void setServeItemId(String serveItemId) {
            this.serveItemId = serveItemId;
        }

        public String getServeItemName() {
            return serveItemName;
        }

        public void setServeItemName(String serveItemName) {
            this.serveItemName = serveItemName;
        }

        public String getServeItemPrice() {
            return serveItemPrice;
        }

        public void setServeItemPrice(String serveItemPrice) {
            this.serveItemPrice = serveItemPrice;
        }
    }
}

/*
 * A Gson-mapped style and promotion config for a block, holding colour strings, an icon, a title
 * and a timing value. getPromotionTiming turns the stored timing string into a long. isEmpty
 * reports whether none of seven style fields has a value, which lets callers tell an absent config
 * from one that is merely present.
 */
package com.meizu.net.lockscreenlibrary.model.info.home;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ConfigInfo extends DataInfo {

    /**
     * Has no SerializedName, unlike most fields here; it is set through setType.
     */
    private String mType;

    @SerializedName("timing")
    private String promotionTiming;

    @SerializedName("bg_color")
    private String bgColor;

    @SerializedName("text_color")
    private String textColor;

    @SerializedName("subtext_color")
    private String subTextColor;

    @SerializedName("promotion_price_color")
    private String promotionPriceColor;

    @SerializedName("btn_front_color")
    private String btnFrontColor;

    @SerializedName("btn_end_color")
    private String btnEndColor;

    @SerializedName("top_icon")
    private String icon;

    @SerializedName("title_bg_color")
    private String titleBgColor;

    private String title;

    private boolean isShowTitle;


    public String getBgColor() {
        return bgColor;
    }

    public String getBtnEndColor() {
        return btnEndColor;
    }

    public String getBtnFrontColor() {
        return btnFrontColor;
    }

    public String getIcon() {
        return icon;
    }

    public String getPromotionPriceColor() {
        return promotionPriceColor;
    }

    /**
     * Parses the stored string only when it is non-null and non-empty: "1500" gives 1500, while
     * null or "" gives 0. Any other non-numeric text, such as "12s", makes Long.valueOf throw
     * NumberFormatException.
     */
    public long getPromotionTiming() {
        if (promotionTiming != null && !promotionTiming.equals("")) {
            return Long.valueOf(promotionTiming);
        }
        return 0;
    }

    public String getSubTextColor() {
        return subTextColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleBgColor() {
        return titleBgColor;
    }

    public String getType() {
        return mType;
    }

    /**
     * Is true only when all seven checked fields are null or zero-length. Because of &&, checking
     * stops at the first field that has a value. For example, with only icon set the result is
     * false. subTextColor, title, mType and promotionTiming are not checked, so a config holding
     * only a title still counts as empty.
     */
    public boolean isEmpty() {
        boolean isEmpty = true;
        isEmpty = isEmpty && TextUtils.isEmpty(bgColor);
        isEmpty = isEmpty && TextUtils.isEmpty(btnEndColor);
        isEmpty = isEmpty && TextUtils.isEmpty(btnFrontColor);
        isEmpty = isEmpty && TextUtils.isEmpty(textColor);
        isEmpty = isEmpty && TextUtils.isEmpty(titleBgColor);
        isEmpty = isEmpty && TextUtils.isEmpty(icon);
        isEmpty = isEmpty && TextUtils.isEmpty(promotionPriceColor);
        return isEmpty;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBtnEndColor(String btnEndColor) {
        this.btnEndColor = btnEndColor;
    }

    public void setBtnFrontColor(String btnFrontColor) {
        this.btnFrontColor = btnFrontColor;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPromotionPriceColor(String promotionPriceColor) {
        this.promotionPriceColor = promotionPriceColor;
    }

    public void setPromotionTiming(String promotionTiming) {
        this.promotionTiming = promotionTiming;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleBgColor(String titleBgColor) {
        this.titleBgColor = titleBgColor;
    }

    public void setType(String type) {
        mType = type;
    }
}

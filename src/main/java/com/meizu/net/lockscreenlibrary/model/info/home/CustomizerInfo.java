/*
 * An abstract, Gson-mapped base for downloadable or customizable items. It holds an id,
 * identifier, icon, name, price, promotion price and thumbnail, each accepting one or more
 * alternate JSON keys. It also holds client-side flags: selectable (starts true), checked,
 * needs-update, local, show-all-data, and a last-modified time. Most accessors are final, so
 * subclasses cannot change how these values are stored. parseConfigInfo and parseSpecialDetailInfo
 * are empty hooks that subclasses may override to copy details in.
 */
package com.meizu.net.lockscreenlibrary.model.info.home;

import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.Exclude;
import com.meizu.net.lockscreenlibrary.model.info.wallpaper.SpecialDetailInfo;

import com.google.gson.annotations.SerializedName;

public abstract class CustomizerInfo extends DataInfo {

    /**
     * Accepts "id" or "paper_id" on input. The same pattern applies to identifier ("package_name")
     * and icon ("yong_image"), and the primary name is the one written out.
     */
    @SerializedName(value = "id", alternate = "paper_id")
    protected long id;
    @SerializedName(value = "identifier", alternate = "package_name")
    protected String identifier;
    @SerializedName(value = "icon", alternate = "yong_image")
    private String icon;
    @SerializedName("name")
    protected String name;
    @SerializedName("price")
    protected double price;
    @SerializedName("promotion_price")
    private double promotionPrice;
    /**
     * Four JSON keys can fill the thumbnail: "small_image", "small", "small_pap_address" and
     * "thumbnail".
     */
    @SerializedName(value = "small_image", alternate = {"small", "small_pap_address", "thumbnail"})
    protected String smallImage;


    /**
     * Starts as true, so every item is selectable until setIsSelectable(false) is called.
     */
    @Exclude
    private boolean isSelectable = true;

    @Exclude
    private boolean isChecked = false;

    @Exclude
    private boolean isNeedUpdate = false;

    /**
     * Has no annotation, unlike the three flags above it; it is set through setIsLocalInfo.
     */
    private boolean isLocalInfo = false;

    private long lastModified;

    private boolean isShowAllData = false;

    public String getIcon() {
        return icon;
    }

    public final long getId() {
        return id;
    }

    public final String getIdentifier() {
        return identifier;
    }

    public long getLastModified() {
        return lastModified;
    }

    public final String getName() {
        return name;
    }

    public final double getPrice() {
        return price;
    }

    public final double getPromotionPrice() {
        return promotionPrice;
    }

    public final String getSmallImage() {
        return smallImage;
    }

    public final boolean isChecked() {
        return isChecked;
    }

    public final boolean isLocalInfo() {
        return isLocalInfo;
    }

    public final boolean isNeedUpdate() {
        return isNeedUpdate;
    }

    public final boolean isSelectable() {
        return isSelectable;
    }

    public boolean isShowAllData() {
        return isShowAllData;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public final void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public final void setIsLocalInfo(boolean isLocalInfo) {
        this.isLocalInfo = isLocalInfo;
    }

    public final void setIsSelectable(boolean isSelectable) {
        this.isSelectable = isSelectable;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNeedUpdate(boolean isNeedUpdate) {
        this.isNeedUpdate = isNeedUpdate;
    }

    public final void setPrice(double price) {
        this.price = price;
    }

    public final void setPromotionPrice(double promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public void setShowAllData(boolean showAllData) {
        isShowAllData = showAllData;
    }

    public final void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    /**
     * Does nothing here; a subclass overrides it to take values from a block's ConfigInfo.
     */
    public void parseConfigInfo(ConfigInfo configInfo) {

    }

    /**
     * Does nothing here, like parseConfigInfo; a subclass can override it to read a
     * SpecialDetailInfo.
     */
    public void parseSpecialDetailInfo(SpecialDetailInfo specialDetailInfo) {

    }
}

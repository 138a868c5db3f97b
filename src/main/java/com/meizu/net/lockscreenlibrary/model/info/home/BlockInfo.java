/*
 * Describes one content block of a home feed as Gson reads it: id, background image and size,
 * name, type, product type, a typed data list, a style config, a URL and ad configs. The
 * version-range fields come from DataInfo, and ConfigInfo and BlockAdConfigInfo hold the nested
 * "content_config" and "ad_config" objects. Some fields have no JSON key and are set only by
 * callers: a raw "all data" list and the first and last rank-block flags. Every field except those
 * two flags starts at its Java default, so a missing key leaves 0, false or null.
 */
package com.meizu.net.lockscreenlibrary.model.info.home;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BlockInfo<T> extends DataInfo {

    @SerializedName("id")
    private long moduleId;

    @SerializedName("bg_img")
    private String bgImg;

    @SerializedName("bg_img_width")
    private int bgImgWidth;

    @SerializedName("bg_img_height")
    private int bgImgHeight;

    @SerializedName("show_name")
    private boolean mIsShowName;

    @SerializedName("name")
    private String mName;

    @SerializedName("more")
    private boolean mIsMore;

    @SerializedName("type")
    private String mType;

    /**
     * Deserialization accepts either "product_type" or "product", while serialization writes
     * "product_type".
     */
    @SerializedName(value = "product_type", alternate = "product")
    private String mProductType;

    /**
     * The element type comes from T, so Gson fills it correctly only when the full generic type is
     * given to it.
     */
    @SerializedName("data")
    private List<T> mData;

    @SerializedName("content_config")
    private ConfigInfo mConfigInfo;

    @SerializedName("url")
    private String mUrl;

    /**
     * Two ad configs are kept side by side: "ad_config" is a single object, and "ad_config_v2" is
     * a list of the same type.
     */
    @SerializedName("ad_config")
    private BlockAdConfigInfo mBlockAdConfigInfo;
    @SerializedName("ad_config_v2")
    private List<BlockAdConfigInfo> mBlockAdConfigInfoList;

    /**
     * Has no JSON key and is a raw List, so any element type can be stored; it stays null until
     * setAllData is called.
     */
    private List mAllData;

    @SerializedName("horz_fullscr")
    private boolean isHorzFullScreenAd;

    /**
     * Package-private, unlike its sibling flag, so classes in this package can set it directly as
     * well as through setRankLastBlock.
     */
    boolean mIsRankLastBlock = false;
    private boolean mIsRankFirstBlock = false;


    public List getAllData() {
        return mAllData;
    }

    public String getBgImg() {
        return bgImg;
    }

    public int getBgImgHeight() {
        return bgImgHeight;
    }

    public int getBgImgWidth() {
        return bgImgWidth;
    }

    public List<BlockAdConfigInfo> getBlockAdConfigInfoList() {
        return mBlockAdConfigInfoList;
    }

    public ConfigInfo getConfigInfo() {
        return mConfigInfo;
    }

    public List<T> getData() {
        return mData;
    }

    public long getModuleId() {
        return moduleId;
    }

    public String getName() {
        return mName;
    }

    public String getProductType() {
        return mProductType;
    }

    public String getType() {
        return mType;
    }

    public String getUrl() {
        return mUrl;
    }

    public BlockAdConfigInfo getmBlockAdConfigInfo() {
        return mBlockAdConfigInfo;
    }

    public boolean isHorzFullScreenAd() {
        return isHorzFullScreenAd;
    }

    public boolean isMore() {
        return mIsMore;
    }

    public boolean isRankFirstBlock() {
        return mIsRankFirstBlock;
    }

    public boolean isRankLastBlock() {
        return mIsRankLastBlock;
    }

    public boolean isShowName() {
        return mIsShowName;
    }

    public void setAllData(List allData) {
        mAllData = allData;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public void setBgImgHeight(int bgImgHeight) {
        this.bgImgHeight = bgImgHeight;
    }

    public void setBgImgWidth(int bgImgWidth) {
        this.bgImgWidth = bgImgWidth;
    }

    public void setConfigInfo(ConfigInfo configInfo) {
        mConfigInfo = configInfo;
    }

    /**
     * Takes a raw List and assigns it to the typed field without a check, so an element of the
     * wrong type surfaces only when a caller reads it as T.
     */
    public void setData(List data) {
        mData = data;
    }

    public void setHorzFullScreenAd(boolean horzFullScreenAd) {
        isHorzFullScreenAd = horzFullScreenAd;
    }

    public void setIsMore(boolean isMore) {
        mIsMore = isMore;
    }

    public void setIsRankFirstBlock(boolean rankFirstBlock) {
        mIsRankFirstBlock = rankFirstBlock;
    }

    /**
     * Returns this, so the id can be set as part of a call chain; the return type is the raw
     * BlockInfo.
     */
    public BlockInfo setModuleId(long moduleId) {
        this.moduleId = moduleId;
        return this;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setProductType(String productType) {
        mProductType = productType;
    }

    public void setRankLastBlock(boolean rankLastBlock) {
        mIsRankLastBlock = rankLastBlock;
    }

    public void setShowName(boolean showName) {
        mIsShowName = showName;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setmBlockAdConfigInfo(BlockAdConfigInfo mBlockAdConfigInfo) {
        this.mBlockAdConfigInfo = mBlockAdConfigInfo;
    }
}

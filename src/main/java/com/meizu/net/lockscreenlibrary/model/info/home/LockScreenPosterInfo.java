/*
 * A Gson-mapped lock-screen poster or ad entry. It holds image URLs, text, link data,
 * content-provider identity, category, insert positions, ad fields and a set of client-only flags.
 * Identity is the pair of id and cpId: equals and hashCode both use only these two fields, so
 * posters that differ elsewhere still match in hash sets and maps. isPermissionId and isZkGuide
 * compare id and categoryId against fixed values. Fields without a SerializedName, such as
 * localPath, isExposed, isLiked, createTime, isFake, isReported, storeUrl and realPosition, get
 * their values through setters.
 */
package com.meizu.net.lockscreenlibrary.model.info.home;

import com.meizu.net.lockscreenlibrary.model.internet.MzAdValue;

import com.google.gson.annotations.SerializedName;

public class LockScreenPosterInfo extends DataInfo {

    @SerializedName("id")
    private int id;

    /**
     * The string fields url, title, description, link, cpName and localPath start non-null, so a
     * poster built without those keys does not hold null there.
     */
    @SerializedName("big")
    private String url = "";

    @SerializedName("small")
    private String small;

    @SerializedName("title")
    private String title = "";

    @SerializedName("lock_text")
    private String description = "";

    @SerializedName("link")
    private String link = "";

    @SerializedName("cp_name")
    private String cpName = "";

    /**
     * Starts at -1, so a poster without "cp_id" has the identity (id, -1) rather than (id, 0).
     */
    @SerializedName("cp_id")
    private int cpId = -1;

    private String localPath = "";

    @SerializedName("category_id")
    private int categoryId;

    private int isExposed;

    private int isLiked;

    /**
     * Reads from "position" and is separate from insertPositions, which reads the array key
     * "positions"; each is filled only from its own key.
     */
    @SerializedName("position")
    private int insertPosition;

    @SerializedName("positions")
    private int[] insertPositions;

    @SerializedName("status")
    private int status = 0;

    @SerializedName("remaining_days")
    private int remainingDays;

    @SerializedName("adId")
    private String adId;

    @SerializedName("adType")
    private int adType;

    /**
     * Uses a nested type from MzAdValue; its shape decides what JSON under "cpdFrequency" Gson can
     * read.
     */
    @SerializedName("cpdFrequency")
    private MzAdValue.CpdFrequency cpdFrequency;

    private boolean isSort = false;

    private long createTime;

    @SerializedName("needNativeAd")
    private boolean needNativeAd = false;

    @SerializedName("showNewsDetail")
    private boolean needJumpNews = false;

    @SerializedName("weight")
    private int weight;

    @SerializedName("linkType")
    private int linkType;

    private boolean isFake = false;

    private boolean isReported;

    @SerializedName("h5PageType")
    private int h5PageType;
    private String storeUrl;
    /**
     * Starts at -1 rather than 0, so a poster whose position was never set can be told apart from
     * one placed at index 0.
     */
    private int realPosition = -1;

    /**
     * Compares only id and cpId. Two posters with the same id but different cpId, such as (5, 2)
     * and (5, 3), are not equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Uses getClass rather than instanceof, so an object of a subclass never equals an object
        // of this class.
        if (getClass() != obj.getClass()) {
            return false;
        }
        LockScreenPosterInfo other = (LockScreenPosterInfo) obj;
        return (this.id == other.getId()) && (this.cpId == other.getCpId());
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals, which keeps hashing consistent with it. For
        // example, id 5 and cpId 2 give 31*5+2 = 157, and the default cpId of -1 with id 5 gives
        // 154.
        return 31 * id + cpId;
    }

    public String getAdId() {
        return adId;
    }

    public int getAdType() {
        return adType;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getCpId() {
        return cpId;
    }

    public String getCpName() {
        return cpName;
    }

    public MzAdValue.CpdFrequency getCpdFrequency() {
        return cpdFrequency;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public int getH5PageType() {
        return h5PageType;
    }

    public int getId() {
        return id;
    }

    public int getInsertPosition() {
        return insertPosition;
    }

    public int[] getInsertPositions() {
        return insertPositions;
    }

    public int getIsExposed() {
        return isExposed;
    }


    public int getIsLiked(Integer integer) {
        return isLiked;
    }

    public String getLink() {
        return link;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getRealPosition() {
        return realPosition;
    }

    public int getRemainingDays() {
        return remainingDays;
    }

    public String getSmall() {
        return small;
    }

    public int getStatus() {
        return status;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getWeight() {
        return weight;
    }

    public boolean isFake() {
        return isFake;
    }

    public boolean isNeedJumpNews() {
        return needJumpNews;
    }

    public boolean isNeedNativeAd() {
        return needNativeAd;
    }

    /**
     * True only when id equals one fixed value; cpId plays no part.
     */
    public boolean isPermissionId() {
        return id == -10;
    }

    public boolean isReported() {
        return isReported;
    }

    public boolean isSort() {
        return isSort;
    }

    /**
     * True only when categoryId equals one fixed value.
     */
    public boolean isZkGuide() {
        return categoryId == 101;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCpId(int cpId) {
        this.cpId = cpId;
    }

    public void setCpName(String cpName) {
        this.cpName = cpName;
    }

    public void setCpdFrequency(MzAdValue.CpdFrequency cpdFrequency) {
        this.cpdFrequency = cpdFrequency;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFake(boolean fake) {
        isFake = fake;
    }

    public void setH5PageType(int h5PageType) {
        this.h5PageType = h5PageType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInsertPosition(int insertPosition) {
        this.insertPosition = insertPosition;
    }

    /**
     * Stores the given array reference itself, so later changes to the caller's array show through
     * getInsertPositions.
     */
    public void setInsertPositions(int[] insertPositions) {
        this.insertPositions = insertPositions;
    }

    public void setIsExposed(int isExposed) {
        this.isExposed = isExposed;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setNeedJumpNews(boolean needJumpNews) {
        this.needJumpNews = needJumpNews;
    }

    public void setNeedNativeAd(boolean needNativeAd) {
        this.needNativeAd = needNativeAd;
    }

    public void setRealPosition(int realPosition) {
        this.realPosition = realPosition;
    }

    public void setRemainingDays(int remainingDays) {
        this.remainingDays = remainingDays;
    }

    public void setReported(boolean reported) {
        isReported = reported;
    }

    public void setSmall(String small) {
        this.small = small;
    }

    public void setSort(boolean sort) {
        isSort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStoreUrl(String storeUrl) {
        this.storeUrl = storeUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        // Includes only some fields: small, insertPositions, cpdFrequency, weight, linkType,
        // h5PageType, storeUrl, realPosition and the boolean flags other than isSort are left out.
        return "LockScreenPosterInfo{" +
                "id=" + id +
                ", url='" + url + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", cpName='" + cpName + '\'' +
                ", cpId=" + cpId +
                ", localPath='" + localPath + '\'' +
                ", categoryId=" + categoryId +
                ", isExposed=" + isExposed +
                ", isLiked=" + isLiked +
                ", insertPosition=" + insertPosition +
                ", status=" + status +
                ", remainingDays=" + remainingDays +
                ", adId=" + adId + '\'' +
                ", adType=" + adType +
                ", isSort=" + isSort +
                ", link='" + link + '\'' +
                '}';
    }
}

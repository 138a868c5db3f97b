package com.meizu.net.lockscreenlibrary.model.lockscreen.database;

import com.google.gson.annotations.SerializedName;

/**
 * One wallpaper of a category, as the server's category pool lists it (CategoryValue.papers, the
 * same JSON names as a poster) and as the CATEGORY_WALLPAPER table keeps it, mapped by
 * CategoryWallpaperEntityDao. id is the wallpaper's id from the server; is_exposed counts how
 * often it was shown and is local only.
 */
public class CategoryWallpaperEntity {

    @SerializedName("id")
    private Long id;

    @SerializedName("category_id")
    private int category_id;

    @SerializedName("cp_name")
    private String cp_name;

    @SerializedName("lock_text")
    private String description;

    private Integer is_exposed;

    @SerializedName("title")
    private String title;

    @SerializedName("big")
    private String url;

    @SerializedName("cp_id")
    private int cp_id;

    @SerializedName("link")
    private String link;

    @SerializedName("weight")
    private int weight;

    private String local_path;

    @SerializedName("needNativeAd")
    private boolean needNativeAd;

    @SerializedName("position")
    private Integer insertPosition;

    @SerializedName("status")
    private Integer status;

    @SerializedName("remaining_days")
    private Integer remainingDays;

    private long createTime;

    @SerializedName("h5PageType")
    private Integer h5PageType;

    @SerializedName("showNewsDetail")
    private boolean needJumpNews;

    @SerializedName("linkType")
    private int linkType;

    @SerializedName("small")
    private String small;

    public CategoryWallpaperEntity(Long id, int category_id, String cp_name, String description, Integer is_exposed, String title, String url, int cp_id, String link, int weight, String local_path, boolean needNativeAd, Integer insertPosition, Integer status, Integer remainingDays, long createTime, Integer h5PageType, boolean needJumpNews, int linkType, String small) {
        this.id = id;
        this.category_id = category_id;
        this.cp_name = cp_name;
        this.description = description;
        this.is_exposed = is_exposed;
        this.title = title;
        this.url = url;
        this.cp_id = cp_id;
        this.link = link;
        this.weight = weight;
        this.local_path = local_path;
        this.needNativeAd = needNativeAd;
        this.insertPosition = insertPosition;
        this.status = status;
        this.remainingDays = remainingDays;
        this.createTime = createTime;
        this.h5PageType = h5PageType;
        this.needJumpNews = needJumpNews;
        this.linkType = linkType;
        this.small = small;
    }

    public CategoryWallpaperEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCategory_id() {
        return this.category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getCp_name() {
        return this.cp_name;
    }

    public void setCp_name(String cp_name) {
        this.cp_name = cp_name;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getIs_exposed() {
        return this.is_exposed;
    }

    public void setIs_exposed(Integer is_exposed) {
        this.is_exposed = is_exposed;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCp_id() {
        return this.cp_id;
    }

    public void setCp_id(int cp_id) {
        this.cp_id = cp_id;
    }

    public String getLink() {
        return this.link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getWeight() {
        return this.weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getLocal_path() {
        return this.local_path;
    }

    public void setLocal_path(String local_path) {
        this.local_path = local_path;
    }

    public boolean getNeedNativeAd() {
        return this.needNativeAd;
    }

    public void setNeedNativeAd(boolean needNativeAd) {
        this.needNativeAd = needNativeAd;
    }

    public Integer getInsertPosition() {
        return this.insertPosition;
    }

    public void setInsertPosition(Integer insertPosition) {
        this.insertPosition = insertPosition;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getRemainingDays() {
        return this.remainingDays;
    }

    public void setRemainingDays(Integer remainingDays) {
        this.remainingDays = remainingDays;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Integer getH5PageType() {
        return this.h5PageType;
    }

    public void setH5PageType(Integer h5PageType) {
        this.h5PageType = h5PageType;
    }

    public boolean getNeedJumpNews() {
        return this.needJumpNews;
    }

    public void setNeedJumpNews(boolean needJumpNews) {
        this.needJumpNews = needJumpNews;
    }

    public int getLinkType() {
        return this.linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getSmall() {
        return this.small;
    }

    public void setSmall(String small) {
        this.small = small;
    }
}

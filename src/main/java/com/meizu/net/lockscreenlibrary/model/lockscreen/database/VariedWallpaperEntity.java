package com.meizu.net.lockscreenlibrary.model.lockscreen.database;

/**
 * One poster of the VARIED_WALLPAPER table, mapped by VariedWallpaperEntityDao: the wallpapers the
 * app rotates through on the lock screen. id is the poster's own id from the server, so it is set
 * on insert, not assigned by the database. Flags are kept as int (1 true, 0 false).
 */
public class VariedWallpaperEntity {

    private Integer id;

    private int category_id;

    private String url;

    private String cp_name;

    private String title;

    private String description;

    private int is_exposed;

    private String link;

    private int cp_id;

    private int weight;

    private String local_path;

    private int needNativeAd;

    private Integer insertPosition;

    private Integer status;

    private Integer remainingDays;

    private Long createTime;

    private Integer h5PageType;

    private int needJumpNews;

    private int linkType;

    private String storeUrl;

    public VariedWallpaperEntity(Integer id, int category_id, String url, String cp_name, String title, String description, int is_exposed, String link, int cp_id, int weight, String local_path, int needNativeAd, Integer insertPosition, Integer status, Integer remainingDays, Long createTime, Integer h5PageType, int needJumpNews, int linkType, String storeUrl) {
        this.id = id;
        this.category_id = category_id;
        this.url = url;
        this.cp_name = cp_name;
        this.title = title;
        this.description = description;
        this.is_exposed = is_exposed;
        this.link = link;
        this.cp_id = cp_id;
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
        this.storeUrl = storeUrl;
    }

    public VariedWallpaperEntity() {
    }

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getCategory_id() {
        return this.category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCp_name() {
        return this.cp_name;
    }

    public void setCp_name(String cp_name) {
        this.cp_name = cp_name;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIs_exposed() {
        return this.is_exposed;
    }

    public void setIs_exposed(int is_exposed) {
        this.is_exposed = is_exposed;
    }

    public String getLink() {
        return this.link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getCp_id() {
        return this.cp_id;
    }

    public void setCp_id(int cp_id) {
        this.cp_id = cp_id;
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

    public int getNeedNativeAd() {
        return this.needNativeAd;
    }

    public void setNeedNativeAd(int needNativeAd) {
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

    public Long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Integer getH5PageType() {
        return this.h5PageType;
    }

    public void setH5PageType(Integer h5PageType) {
        this.h5PageType = h5PageType;
    }

    public int getNeedJumpNews() {
        return this.needJumpNews;
    }

    public void setNeedJumpNews(int needJumpNews) {
        this.needJumpNews = needJumpNews;
    }

    public int getLinkType() {
        return this.linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getStoreUrl() {
        return this.storeUrl;
    }

    public void setStoreUrl(String storeUrl) {
        this.storeUrl = storeUrl;
    }
}

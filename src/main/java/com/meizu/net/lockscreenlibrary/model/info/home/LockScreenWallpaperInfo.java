package com.meizu.net.lockscreenlibrary.model.info.home;

/**
 * A poster as handed to the Weex page: LockScreenPosterManager fills it from a
 * LockScreenPosterInfo and serialises the list to JSON, so the field names are the JSON keys.
 */
public class LockScreenWallpaperInfo {

    private int id;

    private int categoryId;

    private String link;

    private String localPath;

    private int cpId;

    private String cp_name;

    private String title;

    private String description;

    private int isExposed;

    private int weight;

    public void setId(int id) {
        this.id = id;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setCpId(int cpId) {
        this.cpId = cpId;
    }

    public void setCp_name(String cp_name) {
        this.cp_name = cp_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIsExposed(int isExposed) {
        this.isExposed = isExposed;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}

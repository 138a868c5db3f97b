/*
 * Gson target for a mixed wallpaper reply holding three lists of LockScreenPosterInfo, keyed
 * papers, ads and news, plus two string fields carried exactly as received. The lists start empty,
 * so an absent key yields an empty list, but a setter or a JSON null can still leave any of them
 * null.
 */
package com.meizu.net.lockscreenlibrary.model.internet;

import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenPosterInfo;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class VariedWallpaperValue {
    @SerializedName("papers")
    private List<LockScreenPosterInfo> lockScreenPosterInfoList = new ArrayList<>();

    @SerializedName("ads")
    private List<LockScreenPosterInfo> adInfoList = new ArrayList<>();

    @SerializedName("news")
    private List<LockScreenPosterInfo> newsInfoList = new ArrayList<>();

    /**
     * Both index strings are kept as raw text; no parsing happens here.
     */
    @SerializedName("lockpaper_old_index")
    private String oldIndex;
    @SerializedName("lockpaper_today_ids")
    private String todayIds;

    public List<LockScreenPosterInfo> getAdInfoList() {
        return adInfoList;
    }

    public List<LockScreenPosterInfo> getLockScreenPosterInfoList() {
        return lockScreenPosterInfoList;
    }

    public List<LockScreenPosterInfo> getNewsInfoList() {
        return newsInfoList;
    }

    public String getOldIndex() {
        return oldIndex;
    }

    public String getTodayIds() {
        return todayIds;
    }

    /**
     * Returns this so calls can be chained, as does setLockScreenPosterInfoList; the other setters
     * return nothing.
     */
    public VariedWallpaperValue setAdInfoList(List<LockScreenPosterInfo> adInfoList) {
        this.adInfoList = adInfoList;
        return this;
    }

    public VariedWallpaperValue setLockScreenPosterInfoList(List<LockScreenPosterInfo> lockScreenPosterInfoList) {
        this.lockScreenPosterInfoList = lockScreenPosterInfoList;
        return this;
    }

    public void setNewsInfoList(List<LockScreenPosterInfo> newsInfoList) {
        this.newsInfoList = newsInfoList;
    }

    public void setOldIndex(String oldIndex) {
        this.oldIndex = oldIndex;
    }

    public void setTodayIds(String todayIds) {
        this.todayIds = todayIds;
    }
}

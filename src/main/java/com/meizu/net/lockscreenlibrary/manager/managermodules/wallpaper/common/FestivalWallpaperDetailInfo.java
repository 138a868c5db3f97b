/*
 * Holds one festival wallpaper entry that Gson fills from JSON keys such as id, lock_text, title,
 * big, width, height, local_path and link, on top of the fields inherited from DataInfo. Identity
 * rests only on the id and the title. Two entries that differ in URL, size, path or link still
 * compare equal and hash alike, so sets and map keys collapse them into one.
 */
package com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common;

import androidx.annotation.Nullable;

import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.StringUtils;
import com.meizu.net.lockscreenlibrary.model.info.home.DataInfo;

import com.google.gson.annotations.SerializedName;

public class FestivalWallpaperDetailInfo extends DataInfo{
    /**
     * The JSON key "id" lands here. Together with title it is the whole identity used by equals
     * and hashCode.
     */
    @SerializedName("id")
    private int wallpaperId;
    @SerializedName("lock_text")
    private String posterDescription;
    @SerializedName("title")
    private String title;
    @SerializedName("big")
    private String bigWallpaperUrl;
    @SerializedName("width")
    private int wallpaperWidth;
    @SerializedName("height")
    private int wallpaperHeight;
    @SerializedName("local_path")
    private String localPath;
    @SerializedName("link")
    private String link;

    /**
     * A null argument gives false. Another FestivalWallpaperDetailInfo matches when wallpaperId is
     * equal and the titles agree under StringUtils.equals. Any other type is handed to DataInfo's
     * equals.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj instanceof FestivalWallpaperDetailInfo) {
            FestivalWallpaperDetailInfo wallpaperDetailInfo = (FestivalWallpaperDetailInfo) obj;
            return wallpaperId == wallpaperDetailInfo.wallpaperId && StringUtils.equals(title, wallpaperDetailInfo.title);
        } else {
            return super.equals(obj);
        }
    }

    /**
     * Uses the same two fields that equals compares. For example, id 5 with a null title gives
     * 31*5+0 = 155, and id 5 with a non-null title adds that title's String hash.
     */
    @Override
    public int hashCode() {
        return 31 * wallpaperId + (title == null ? 0 : title.hashCode());
    }

    public String getBigWallpaperUrl() {
        return bigWallpaperUrl;
    }

    public String getLink() {
        return link;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getPosterDescription() {
        return posterDescription;
    }

    public String getTitle() {
        return title;
    }

    public int getWallpaperHeight() {
        return wallpaperHeight;
    }

    public int getWallpaperId() {
        return wallpaperId;
    }

    public int getWallpaperWidth() {
        return wallpaperWidth;
    }

    public void setBigWallpaperUrl(String bigWallpaperUrl) {
        this.bigWallpaperUrl = bigWallpaperUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setPosterDescription(String posterDescription) {
        this.posterDescription = posterDescription;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWallpaperHeight(int wallpaperHeight) {
        this.wallpaperHeight = wallpaperHeight;
    }

    public void setWallpaperId(int wallpaperId) {
        this.wallpaperId = wallpaperId;
    }

    public void setWallpaperWidth(int wallpaperWidth) {
        this.wallpaperWidth = wallpaperWidth;
    }

    /**
     * Prints id, description, URL, size, title and link. localPath is not included.
     */
    @Override
    public String toString() {
        return "FestivalWallpaperDetailInfo{" +
                "wallpaperId=" + wallpaperId +
                ", posterDescription='" + posterDescription + '\'' +
                ", bigWallpaperUrl='" + bigWallpaperUrl + '\'' +
                ", wallpaperWidth=" + wallpaperWidth +
                ", wallpaperHeight=" + wallpaperHeight +
                ", title='" + title + '\'' +
                ", title='" + link + '\'' +
                '}';
    }
}

package com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common;

import androidx.annotation.Nullable;

import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.StringUtils;
import com.meizu.net.lockscreenlibrary.model.info.home.DataInfo;

import u3.c;

/**
 * Wallpaper detail record. Two records count as equal when their id and title match; the other
 * fields play no part in equality.
 */
public class FestivalWallpaperDetailInfo extends DataInfo{
    @c("id")
    private int wallpaperId;
    @c("lock_text")
    private String posterDescription;
    @c("title")
    private String title;
    @c("big")
    private String bigWallpaperUrl;
    @c("width")
    private int wallpaperWidth;
    @c("height")
    private int wallpaperHeight;
    @c("local_path")
    private String localPath;
    @c("link")
    private String link;

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj instanceof FestivalWallpaperDetailInfo) {
            FestivalWallpaperDetailInfo wallpaperDetailInfo = (FestivalWallpaperDetailInfo) obj;
            // Only wallpaperId and title are compared, so two records that differ only in URL,
            // size, local path or link compare equal.
            return wallpaperId == wallpaperDetailInfo.wallpaperId && StringUtils.equals(title, wallpaperDetailInfo.title);
        } else {
            // Any object that is not a FestivalWallpaperDetailInfo falls back to the equality
            // defined by DataInfo.
            return super.equals(obj);
        }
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

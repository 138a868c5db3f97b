package com.meizu.net.lockscreenlibrary.model.lockscreen.database;

/**
 * One row of the DISLIKE_WALLPAPER table, mapped by DislikeWallpaperEntityDao: the id of a poster
 * the user disliked, which is left out of the posters shown afterwards.
 */
public class DislikeWallpaperEntity {

    private Integer id;

    public DislikeWallpaperEntity(Integer id) {
        this.id = id;
    }

    public DislikeWallpaperEntity() {
    }

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}

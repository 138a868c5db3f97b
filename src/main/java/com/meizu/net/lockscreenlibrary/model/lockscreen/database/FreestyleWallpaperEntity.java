package com.meizu.net.lockscreenlibrary.model.lockscreen.database;

/**
 * One row of the FREESTYLE_WALLPAPER table, mapped by FreestyleWallpaperEntityDao: an image of the
 * user's own that takes its turn as lock wallpaper. A null id means no key has been assigned yet.
 */
public class FreestyleWallpaperEntity {

    private Long id;

    private String filePath;

    private long insertTime;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public FreestyleWallpaperEntity(Long id, String filePath, long insertTime) {
        this.id = id;
        this.filePath = filePath;
        this.insertTime = insertTime;
    }

    public FreestyleWallpaperEntity() {
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getInsertTime() {
        return this.insertTime;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }
}

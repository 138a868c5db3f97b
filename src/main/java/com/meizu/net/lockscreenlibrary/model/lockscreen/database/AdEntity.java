/*
 * greenDAO entity for one row of the AD_WALLPAPER table, read and written through AdEntityDao,
 * which fills it via the full constructor or via the setters in column order. Once the DAO
 * attaches it, the entity keeps its session and DAO, so delete, refresh and update act on its own
 * row; a detached entity throws DaoException from those three.
 */
package com.meizu.net.lockscreenlibrary.model.lockscreen.database;

import com.meizu.net.lockscreenlibrary.model.internet.MzAdValue;

import org.greenrobot.greendao.DaoException;

public class AdEntity {

    /**
     * Primary key; boxed so it can be null, which the DAO leaves unbound on insert.
     */
    private Integer id;

    //插入位置
    private int insertPosition;

    //多个插入位置
    private String insertPositions;

    //广告类型
    private int adType;

    private String adId;

    //状态
    private int status = 0;

    /**
     * Defaults to -1 only through the no-arg constructor; the full constructor takes every value
     * from its caller.
     */
    private int cpId = -1;

    private int isExposed;

    /**
     * Kept as an object here; AdEntityDao turns it into a text column and back through
     * CpdFrequencyConverter.
     */
    private MzAdValue.CpdFrequency cpdFrequency;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AdEntityDao myDao;

    public AdEntity(Integer id, int insertPosition, String insertPositions, int adType,
            String adId, int status, int cpId, int isExposed,
            MzAdValue.CpdFrequency cpdFrequency) {
        this.id = id;
        this.insertPosition = insertPosition;
        this.insertPositions = insertPositions;
        this.adType = adType;
        this.adId = adId;
        this.status = status;
        this.cpId = cpId;
        this.isExposed = isExposed;
        this.cpdFrequency = cpdFrequency;
    }

    public AdEntity() {
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getAdEntityDao() : null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession, so an entity built by hand and never attached
        // fails here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public String getAdId() {
        return this.adId;
    }

    /**
     * Returns the primitive boxed, so the result is never null.
     */
    public Integer getAdType() {
        return this.adType;
    }

    public int getCpId() {
        return this.cpId;
    }

    public MzAdValue.CpdFrequency getCpdFrequency() {
        return this.cpdFrequency;
    }

    public Integer getId() {
        return this.id;
    }

    public Integer getInsertPosition() {
        return this.insertPosition;
    }

    public String getInsertPositions() {
        return this.insertPositions;
    }

    public int getIsExposed() {
        return this.isExposed;
    }

    public Integer getStatus() {
        return this.status;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads every field from the stored row with the same id.
        myDao.refresh(this);
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    /**
     * The Integer overloads unbox their argument, so passing null throws NullPointerException; the
     * int overloads below make the same assignment.
     */
    public void setAdType(Integer adType) {
        this.adType = adType;
    }

    public void setCpId(int cpId) {
        this.cpId = cpId;
    }

    public void setCpdFrequency(MzAdValue.CpdFrequency cpdFrequency) {
        this.cpdFrequency = cpdFrequency;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInsertPosition(Integer insertPosition) {
        this.insertPosition = insertPosition;
    }

    public void setInsertPositions(String insertPositions) {
        this.insertPositions = insertPositions;
    }

    public void setIsExposed(int isExposed) {
        this.isExposed = isExposed;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes all fields to the row whose id matches this entity's.
        myDao.update(this);
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setInsertPosition(int insertPosition) {
        this.insertPosition = insertPosition;
    }

    public void setStatus(int status) {
        this.status = status;
    }


}

/*
 * Provides the greenDAO mapping for the FREESTYLE_WALLPAPER table, whose rows hold an
 * autoincrement id, a nullable file path and a required insert time. The Properties ordinals 0 to
 * 2 fix both the cursor offsets used by readKey and readEntity and the bind indexes 1 to 3 used by
 * bindValues, so a column added in createTable must be added to all of them in the same position.
 * After an insert, updateKeyAfterInsert stores the new row id on the entity, and attachEntity
 * links entities to the DaoSession.
 */
package com.meizu.net.lockscreenlibrary.model.lockscreen.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class FreestyleWallpaperEntityDao extends AbstractDao<FreestyleWallpaperEntity, Long> {

    public static final String TABLENAME = "FREESTYLE_WALLPAPER";
    /**
     * Set only by the two-argument constructor; entities attached through a DAO built with the
     * one-argument constructor receive a null session.
     */
    private DaoSession daoSession;

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property FilePath = new Property(1, String.class, "filePath", false, "FILE_PATH");
        public static final Property InsertTime = new Property(2, long.class, "insertTime", false, "INSERT_TIME");
    }

    public FreestyleWallpaperEntityDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public FreestyleWallpaperEntityDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        this.daoSession = daoSession;
    }

/** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FREESTYLE_WALLPAPER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILE_PATH\" TEXT," + // 1: filePath
                "\"INSERT_TIME\" INTEGER NOT NULL );"); // 2: insertTime
    }

/** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FREESTYLE_WALLPAPER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FreestyleWallpaperEntity entity) {
        // Clearing first makes any parameter left unbound NULL instead of a value from the
        // previous entity. This is how a null id reaches the AUTOINCREMENT column and gets a fresh
        // row id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(2, filePath);
        }
        // insertTime is a primitive long, so it is bound on every call; a zero is stored as 0,
        // never NULL, which satisfies the NOT NULL column.
        stmt.bindLong(3, entity.getInsertTime());
    }

    /**
     * Repeats the DatabaseStatement overload's binding for a raw SQLiteStatement; the two must
     * stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FreestyleWallpaperEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(2, filePath);
        }
        stmt.bindLong(3, entity.getInsertTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so offset + 0 is the id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FreestyleWallpaperEntity readEntity(Cursor cursor, int offset) {
        FreestyleWallpaperEntity entity = new FreestyleWallpaperEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // filePath
            cursor.getLong(offset + 2) // insertTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FreestyleWallpaperEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFilePath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setInsertTime(cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FreestyleWallpaperEntity entity, long rowId) {
        // rowId is the value SQLite assigned to the inserted row; writing it back lets later
        // update or delete calls find the row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FreestyleWallpaperEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FreestyleWallpaperEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    protected final void attachEntity(FreestyleWallpaperEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }
}

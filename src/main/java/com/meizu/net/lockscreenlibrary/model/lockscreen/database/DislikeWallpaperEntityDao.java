package com.meizu.net.lockscreenlibrary.model.lockscreen.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO for DISLIKE_WALLPAPER: one row per disliked poster. The key type Integer maps to
 * the ID INTEGER PRIMARY KEY column, which holds the poster's id, so a poster is kept once.
 */
public class DislikeWallpaperEntityDao extends AbstractDao<DislikeWallpaperEntity, Integer> {

    public static final String TABLENAME = "DISLIKE_WALLPAPER";

    /**
     * Properties of entity DislikeWallpaperEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Integer.class, "id", true, "ID");
    }

    public DislikeWallpaperEntityDao(DaoConfig config) {
        super(config);
    }

    public DislikeWallpaperEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DISLIKE_WALLPAPER\" (" + //
                "\"ID\" INTEGER PRIMARY KEY);"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DISLIKE_WALLPAPER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DislikeWallpaperEntity entity) {
        stmt.clearBindings();

        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload; the two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DislikeWallpaperEntity entity) {
        stmt.clearBindings();

        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Integer readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0);
    }

    @Override
    public DislikeWallpaperEntity readEntity(Cursor cursor, int offset) {
        DislikeWallpaperEntity entity = new DislikeWallpaperEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0) // id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DislikeWallpaperEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
    }

    @Override
    protected final Integer updateKeyAfterInsert(DislikeWallpaperEntity entity, long rowId) {
        return entity.getId();
    }

    @Override
    public Integer getKey(DislikeWallpaperEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DislikeWallpaperEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

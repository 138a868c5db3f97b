package com.meizu.net.lockscreenlibrary.model.lockscreen.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO for CATEGORY: one row per wallpaper category. The key is the category's own id,
 * IDENTITY, so a category is kept once. Property ordinals, the column order in createTable, the
 * bind indexes (ordinal + 1) and the cursor offsets must all stay in step.
 */
public class CategoryEntityDao extends AbstractDao<CategoryEntity, Integer> {

    public static final String TABLENAME = "CATEGORY";

    /**
     * Properties of entity CategoryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Identity = new Property(0, int.class, "identity", true, "IDENTITY");
        public final static Property Icon_url = new Property(1, String.class, "icon_url", false, "ICON_URL");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Is_checked = new Property(3, int.class, "is_checked", false, "IS_CHECKED");
    }

    public CategoryEntityDao(DaoConfig config) {
        super(config);
    }

    public CategoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY\" (" + //
                "\"IDENTITY\" INTEGER PRIMARY KEY NOT NULL ," + // 0: identity
                "\"ICON_URL\" TEXT," + // 1: icon_url
                "\"NAME\" TEXT," + // 2: name
                "\"IS_CHECKED\" INTEGER NOT NULL);"); // 3: is_checked
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CategoryEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getIdentity());

        String icon_url = entity.getIcon_url();
        if (icon_url != null) {
            stmt.bindString(2, icon_url);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getIs_checked());
    }

    /**
     * Same mapping as the DatabaseStatement overload; the two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CategoryEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getIdentity());

        String icon_url = entity.getIcon_url();
        if (icon_url != null) {
            stmt.bindString(2, icon_url);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getIs_checked());
    }

    @Override
    public Integer readKey(Cursor cursor, int offset) {
        return cursor.getInt(offset + 0);
    }

    @Override
    public CategoryEntity readEntity(Cursor cursor, int offset) {
        CategoryEntity entity = new CategoryEntity( //
                cursor.getInt(offset + 0), // identity
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // icon_url
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.getInt(offset + 3) // is_checked
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CategoryEntity entity, int offset) {
        entity.setIdentity(cursor.getInt(offset + 0));
        entity.setIcon_url(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIs_checked(cursor.getInt(offset + 3));
    }

    @Override
    protected final Integer updateKeyAfterInsert(CategoryEntity entity, long rowId) {
        return entity.getIdentity();
    }

    @Override
    public Integer getKey(CategoryEntity entity) {
        if (entity != null) {
            return entity.getIdentity();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CategoryEntity entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

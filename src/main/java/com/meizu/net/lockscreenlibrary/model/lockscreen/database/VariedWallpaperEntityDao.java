package com.meizu.net.lockscreenlibrary.model.lockscreen.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO for VARIED_WALLPAPER. The key type Integer maps to the ID INTEGER PRIMARY KEY
 * column, which holds the poster's own id. Property ordinals, the column order in createTable,
 * the bind indexes (ordinal + 1) and the cursor offsets must all stay in step.
 */
public class VariedWallpaperEntityDao extends AbstractDao<VariedWallpaperEntity, Integer> {

    public static final String TABLENAME = "VARIED_WALLPAPER";

    /**
     * Properties of entity VariedWallpaperEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Integer.class, "id", true, "ID");
        public final static Property Category_id = new Property(1, int.class, "category_id", false, "CATEGORY_ID");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property Cp_name = new Property(3, String.class, "cp_name", false, "CP_NAME");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
        public final static Property Is_exposed = new Property(6, int.class, "is_exposed", false, "IS_EXPOSED");
        public final static Property Link = new Property(7, String.class, "link", false, "LINK");
        public final static Property Cp_id = new Property(8, int.class, "cp_id", false, "CP_ID");
        public final static Property Weight = new Property(9, int.class, "weight", false, "WEIGHT");
        public final static Property Local_path = new Property(10, String.class, "local_path", false, "LOCAL_PATH");
        public final static Property NeedNativeAd = new Property(11, int.class, "needNativeAd", false, "NEED_NATIVE_AD");
        public final static Property InsertPosition = new Property(12, Integer.class, "insertPosition", false, "INSERT_POSITION");
        public final static Property Status = new Property(13, Integer.class, "status", false, "STATUS");
        public final static Property RemainingDays = new Property(14, Integer.class, "remainingDays", false, "REMAINING_DAYS");
        public final static Property CreateTime = new Property(15, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property H5PageType = new Property(16, Integer.class, "h5PageType", false, "H5_PAGE_TYPE");
        public final static Property NeedJumpNews = new Property(17, int.class, "needJumpNews", false, "NEED_JUMP_NEWS");
        public final static Property LinkType = new Property(18, int.class, "linkType", false, "LINK_TYPE");
        public final static Property StoreUrl = new Property(19, String.class, "storeUrl", false, "STORE_URL");
    }

    public VariedWallpaperEntityDao(DaoConfig config) {
        super(config);
    }

    public VariedWallpaperEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"VARIED_WALLPAPER\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 1: category_id
                "\"URL\" TEXT," + // 2: url
                "\"CP_NAME\" TEXT," + // 3: cp_name
                "\"TITLE\" TEXT," + // 4: title
                "\"DESCRIPTION\" TEXT," + // 5: description
                "\"IS_EXPOSED\" INTEGER NOT NULL ," + // 6: is_exposed
                "\"LINK\" TEXT," + // 7: link
                "\"CP_ID\" INTEGER NOT NULL ," + // 8: cp_id
                "\"WEIGHT\" INTEGER NOT NULL ," + // 9: weight
                "\"LOCAL_PATH\" TEXT," + // 10: local_path
                "\"NEED_NATIVE_AD\" INTEGER NOT NULL ," + // 11: needNativeAd
                "\"INSERT_POSITION\" INTEGER," + // 12: insertPosition
                "\"STATUS\" INTEGER," + // 13: status
                "\"REMAINING_DAYS\" INTEGER," + // 14: remainingDays
                "\"CREATE_TIME\" INTEGER," + // 15: createTime
                "\"H5_PAGE_TYPE\" INTEGER," + // 16: h5PageType
                "\"NEED_JUMP_NEWS\" INTEGER NOT NULL ," + // 17: needJumpNews
                "\"LINK_TYPE\" INTEGER NOT NULL ," + // 18: linkType
                "\"STORE_URL\" TEXT);"); // 19: storeUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VARIED_WALLPAPER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VariedWallpaperEntity entity) {
        stmt.clearBindings();

        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCategory_id());

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }

        String cp_name = entity.getCp_name();
        if (cp_name != null) {
            stmt.bindString(4, cp_name);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
        stmt.bindLong(7, entity.getIs_exposed());

        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(8, link);
        }
        stmt.bindLong(9, entity.getCp_id());
        stmt.bindLong(10, entity.getWeight());

        String local_path = entity.getLocal_path();
        if (local_path != null) {
            stmt.bindString(11, local_path);
        }
        stmt.bindLong(12, entity.getNeedNativeAd());

        Integer insertPosition = entity.getInsertPosition();
        if (insertPosition != null) {
            stmt.bindLong(13, insertPosition);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(14, status);
        }

        Integer remainingDays = entity.getRemainingDays();
        if (remainingDays != null) {
            stmt.bindLong(15, remainingDays);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(16, createTime);
        }

        Integer h5PageType = entity.getH5PageType();
        if (h5PageType != null) {
            stmt.bindLong(17, h5PageType);
        }
        stmt.bindLong(18, entity.getNeedJumpNews());
        stmt.bindLong(19, entity.getLinkType());

        String storeUrl = entity.getStoreUrl();
        if (storeUrl != null) {
            stmt.bindString(20, storeUrl);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload; the two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VariedWallpaperEntity entity) {
        stmt.clearBindings();

        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCategory_id());

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }

        String cp_name = entity.getCp_name();
        if (cp_name != null) {
            stmt.bindString(4, cp_name);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
        stmt.bindLong(7, entity.getIs_exposed());

        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(8, link);
        }
        stmt.bindLong(9, entity.getCp_id());
        stmt.bindLong(10, entity.getWeight());

        String local_path = entity.getLocal_path();
        if (local_path != null) {
            stmt.bindString(11, local_path);
        }
        stmt.bindLong(12, entity.getNeedNativeAd());

        Integer insertPosition = entity.getInsertPosition();
        if (insertPosition != null) {
            stmt.bindLong(13, insertPosition);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(14, status);
        }

        Integer remainingDays = entity.getRemainingDays();
        if (remainingDays != null) {
            stmt.bindLong(15, remainingDays);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(16, createTime);
        }

        Integer h5PageType = entity.getH5PageType();
        if (h5PageType != null) {
            stmt.bindLong(17, h5PageType);
        }
        stmt.bindLong(18, entity.getNeedJumpNews());
        stmt.bindLong(19, entity.getLinkType());

        String storeUrl = entity.getStoreUrl();
        if (storeUrl != null) {
            stmt.bindString(20, storeUrl);
        }
    }

    @Override
    public Integer readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0);
    }

    @Override
    public VariedWallpaperEntity readEntity(Cursor cursor, int offset) {
        VariedWallpaperEntity entity = new VariedWallpaperEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // id
                cursor.getInt(offset + 1), // category_id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cp_name
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
                cursor.getInt(offset + 6), // is_exposed
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // link
                cursor.getInt(offset + 8), // cp_id
                cursor.getInt(offset + 9), // weight
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // local_path
                cursor.getInt(offset + 11), // needNativeAd
                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // insertPosition
                cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // status
                cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // remainingDays
                cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // createTime
                cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // h5PageType
                cursor.getInt(offset + 17), // needJumpNews
                cursor.getInt(offset + 18), // linkType
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // storeUrl
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VariedWallpaperEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setCategory_id(cursor.getInt(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCp_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIs_exposed(cursor.getInt(offset + 6));
        entity.setLink(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCp_id(cursor.getInt(offset + 8));
        entity.setWeight(cursor.getInt(offset + 9));
        entity.setLocal_path(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNeedNativeAd(cursor.getInt(offset + 11));
        entity.setInsertPosition(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setStatus(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setRemainingDays(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setCreateTime(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setH5PageType(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setNeedJumpNews(cursor.getInt(offset + 17));
        entity.setLinkType(cursor.getInt(offset + 18));
        entity.setStoreUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
    }

    @Override
    protected final Integer updateKeyAfterInsert(VariedWallpaperEntity entity, long rowId) {
        return entity.getId();
    }

    @Override
    public Integer getKey(VariedWallpaperEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VariedWallpaperEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

package com.meizu.net.lockscreenlibrary.model.lockscreen.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO for CATEGORY_WALLPAPER. The key is the wallpaper's id from the server, kept in
 * _id. Property ordinals, the column order in createTable, the bind indexes (ordinal + 1) and the
 * cursor offsets must all stay in step.
 */
public class CategoryWallpaperEntityDao extends AbstractDao<CategoryWallpaperEntity, Long> {

    public static final String TABLENAME = "CATEGORY_WALLPAPER";

    /**
     * Properties of entity CategoryWallpaperEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Category_id = new Property(1, int.class, "category_id", false, "CATEGORY_ID");
        public final static Property Cp_name = new Property(2, String.class, "cp_name", false, "CP_NAME");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property Is_exposed = new Property(4, Integer.class, "is_exposed", false, "IS_EXPOSED");
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property Url = new Property(6, String.class, "url", false, "URL");
        public final static Property Cp_id = new Property(7, int.class, "cp_id", false, "CP_ID");
        public final static Property Link = new Property(8, String.class, "link", false, "LINK");
        public final static Property Weight = new Property(9, int.class, "weight", false, "WEIGHT");
        public final static Property Local_path = new Property(10, String.class, "local_path", false, "LOCAL_PATH");
        public final static Property NeedNativeAd = new Property(11, boolean.class, "needNativeAd", false, "NEED_NATIVE_AD");
        public final static Property InsertPosition = new Property(12, Integer.class, "insertPosition", false, "INSERT_POSITION");
        public final static Property Status = new Property(13, Integer.class, "status", false, "STATUS");
        public final static Property RemainingDays = new Property(14, Integer.class, "remainingDays", false, "REMAINING_DAYS");
        public final static Property CreateTime = new Property(15, long.class, "createTime", false, "CREATE_TIME");
        public final static Property H5PageType = new Property(16, Integer.class, "h5PageType", false, "H5_PAGE_TYPE");
        public final static Property NeedJumpNews = new Property(17, boolean.class, "needJumpNews", false, "NEED_JUMP_NEWS");
        public final static Property LinkType = new Property(18, int.class, "linkType", false, "LINK_TYPE");
        public final static Property Small = new Property(19, String.class, "small", false, "SMALL");
    }

    public CategoryWallpaperEntityDao(DaoConfig config) {
        super(config);
    }

    public CategoryWallpaperEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY_WALLPAPER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 1: category_id
                "\"CP_NAME\" TEXT," + // 2: cp_name
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"IS_EXPOSED\" INTEGER," + // 4: is_exposed
                "\"TITLE\" TEXT," + // 5: title
                "\"URL\" TEXT," + // 6: url
                "\"CP_ID\" INTEGER NOT NULL ," + // 7: cp_id
                "\"LINK\" TEXT," + // 8: link
                "\"WEIGHT\" INTEGER NOT NULL ," + // 9: weight
                "\"LOCAL_PATH\" TEXT," + // 10: local_path
                "\"NEED_NATIVE_AD\" INTEGER NOT NULL ," + // 11: needNativeAd
                "\"INSERT_POSITION\" INTEGER," + // 12: insertPosition
                "\"STATUS\" INTEGER," + // 13: status
                "\"REMAINING_DAYS\" INTEGER," + // 14: remainingDays
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 15: createTime
                "\"H5_PAGE_TYPE\" INTEGER," + // 16: h5PageType
                "\"NEED_JUMP_NEWS\" INTEGER NOT NULL ," + // 17: needJumpNews
                "\"LINK_TYPE\" INTEGER NOT NULL ," + // 18: linkType
                "\"SMALL\" TEXT);"); // 19: small
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY_WALLPAPER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CategoryWallpaperEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCategory_id());

        String cp_name = entity.getCp_name();
        if (cp_name != null) {
            stmt.bindString(3, cp_name);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        Integer is_exposed = entity.getIs_exposed();
        if (is_exposed != null) {
            stmt.bindLong(5, is_exposed);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
        stmt.bindLong(8, entity.getCp_id());

        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(9, link);
        }
        stmt.bindLong(10, entity.getWeight());

        String local_path = entity.getLocal_path();
        if (local_path != null) {
            stmt.bindString(11, local_path);
        }
        stmt.bindLong(12, entity.getNeedNativeAd() ? 1L : 0L);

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
        stmt.bindLong(16, entity.getCreateTime());

        Integer h5PageType = entity.getH5PageType();
        if (h5PageType != null) {
            stmt.bindLong(17, h5PageType);
        }
        stmt.bindLong(18, entity.getNeedJumpNews() ? 1L : 0L);
        stmt.bindLong(19, entity.getLinkType());

        String small = entity.getSmall();
        if (small != null) {
            stmt.bindString(20, small);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload; the two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CategoryWallpaperEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCategory_id());

        String cp_name = entity.getCp_name();
        if (cp_name != null) {
            stmt.bindString(3, cp_name);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        Integer is_exposed = entity.getIs_exposed();
        if (is_exposed != null) {
            stmt.bindLong(5, is_exposed);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
        stmt.bindLong(8, entity.getCp_id());

        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(9, link);
        }
        stmt.bindLong(10, entity.getWeight());

        String local_path = entity.getLocal_path();
        if (local_path != null) {
            stmt.bindString(11, local_path);
        }
        stmt.bindLong(12, entity.getNeedNativeAd() ? 1L : 0L);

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
        stmt.bindLong(16, entity.getCreateTime());

        Integer h5PageType = entity.getH5PageType();
        if (h5PageType != null) {
            stmt.bindLong(17, h5PageType);
        }
        stmt.bindLong(18, entity.getNeedJumpNews() ? 1L : 0L);
        stmt.bindLong(19, entity.getLinkType());

        String small = entity.getSmall();
        if (small != null) {
            stmt.bindString(20, small);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CategoryWallpaperEntity readEntity(Cursor cursor, int offset) {
        CategoryWallpaperEntity entity = new CategoryWallpaperEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // category_id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cp_name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // is_exposed
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // title
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // url
                cursor.getInt(offset + 7), // cp_id
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // link
                cursor.getInt(offset + 9), // weight
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // local_path
                cursor.getShort(offset + 11) != 0, // needNativeAd
                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // insertPosition
                cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // status
                cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // remainingDays
                cursor.getLong(offset + 15), // createTime
                cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // h5PageType
                cursor.getShort(offset + 17) != 0, // needJumpNews
                cursor.getInt(offset + 18), // linkType
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // small
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CategoryWallpaperEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategory_id(cursor.getInt(offset + 1));
        entity.setCp_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIs_exposed(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCp_id(cursor.getInt(offset + 7));
        entity.setLink(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setWeight(cursor.getInt(offset + 9));
        entity.setLocal_path(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNeedNativeAd(cursor.getShort(offset + 11) != 0);
        entity.setInsertPosition(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setStatus(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setRemainingDays(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setCreateTime(cursor.getLong(offset + 15));
        entity.setH5PageType(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setNeedJumpNews(cursor.getShort(offset + 17) != 0);
        entity.setLinkType(cursor.getInt(offset + 18));
        entity.setSmall(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
    }

    @Override
    protected final Long updateKeyAfterInsert(CategoryWallpaperEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CategoryWallpaperEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CategoryWallpaperEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

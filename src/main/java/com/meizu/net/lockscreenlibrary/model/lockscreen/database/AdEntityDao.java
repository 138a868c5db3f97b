/*
 * greenDAO data access object mapping AdEntity to the nine-column AD_WALLPAPER table. The table
 * layout in createTable, the 1-based bind positions in both bindValues overloads, the 0-based
 * cursor offsets in readEntity and the ordinals in Properties all follow one column order. Adding
 * or moving a column therefore means changing all four together. Entities it loads or inserts are
 * attached to the DaoSession, so their own delete, refresh and update work.
 */
package com.meizu.net.lockscreenlibrary.model.lockscreen.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meizu.net.lockscreenlibrary.model.internet.MzAdValue;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.converter.CpdFrequencyConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AdEntityDao extends AbstractDao<AdEntity, Integer> {

    public static final String TABLENAME = "AD_WALLPAPER";

    /**
     * Converts CpdFrequency objects to the text stored in CPD_FREQUENCY and back; used by both the
     * bind and the read paths.
     */
    private final CpdFrequencyConverter cpdFrequencyConverter = new CpdFrequencyConverter();

    /**
     * Set only by the two-argument constructor; with the one-argument form, attached entities
     * receive a null session and stay detached.
     */
    private DaoSession daoSession;

    public AdEntityDao(DaoConfig config) {
        super(config);
    }

    public AdEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table, so it can run on
        // every open.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is INTEGER PRIMARY KEY, so SQLite fills it with the row id when it is inserted as
        // NULL; the int fields are NOT NULL, while the text ones may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"AD_WALLPAPER\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"INSERT_POSITION\" INTEGER NOT NULL ," + // 1: insertPosition
                "\"INSERT_POSITIONS\" TEXT," + // 2: insertPositions
                "\"AD_TYPE\" INTEGER NOT NULL ," + // 3: adType
                "\"AD_ID\" TEXT," + // 4: adId
                "\"STATUS\" INTEGER NOT NULL ," + // 5: status
                "\"CP_ID\" INTEGER NOT NULL ," + // 6: cpId
                "\"IS_EXPOSED\" INTEGER NOT NULL ," + // 7: isExposed
                "\"CPD_FREQUENCY\" TEXT);"); // 8: cpdFrequency
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AD_WALLPAPER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AdEntity entity) {
        // Statements are reused, so clearing first keeps an earlier entity's values from staying
        // bound where this entity has null; positions left unbound are written as NULL.
        stmt.clearBindings();

        Integer id = entity.getId();
        if (id != null) {
            // Bind positions are 1-based, one above the column index: ID is position 1 and
            // CPD_FREQUENCY is position 9.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getInsertPosition());

        String insertPositions = entity.getInsertPositions();
        if (insertPositions != null) {
            stmt.bindString(3, insertPositions);
        }
        stmt.bindLong(4, entity.getAdType());

        String adId = entity.getAdId();
        if (adId != null) {
            stmt.bindString(5, adId);
        }
        stmt.bindLong(6, entity.getStatus());
        stmt.bindLong(7, entity.getCpId());
        stmt.bindLong(8, entity.getIsExposed());

        MzAdValue.CpdFrequency cpdFrequency = entity.getCpdFrequency();
        if (cpdFrequency != null) {
            stmt.bindString(9, cpdFrequencyConverter.convertToDatabaseValue(cpdFrequency));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AdEntity entity) {
        // Same binding as the DatabaseStatement overload above, for a raw SQLiteStatement; the two
        // must be kept identical.
        stmt.clearBindings();

        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getInsertPosition());

        String insertPositions = entity.getInsertPositions();
        if (insertPositions != null) {
            stmt.bindString(3, insertPositions);
        }
        stmt.bindLong(4, entity.getAdType());

        String adId = entity.getAdId();
        if (adId != null) {
            stmt.bindString(5, adId);
        }
        stmt.bindLong(6, entity.getStatus());
        stmt.bindLong(7, entity.getCpId());
        stmt.bindLong(8, entity.getIsExposed());

        MzAdValue.CpdFrequency cpdFrequency = entity.getCpdFrequency();
        if (cpdFrequency != null) {
            stmt.bindString(9, cpdFrequencyConverter.convertToDatabaseValue(cpdFrequency));
        }
    }

    @Override
    protected final void attachEntity(AdEntity entity) {
        // Attaching gives the entity this DAO's session, so its delete, refresh and update methods
        // work.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Integer readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0);
    }

    @Override
    public AdEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the same code can read
        // from a wider joined row; with offset 0, column 8 is CPD_FREQUENCY. Only nullable columns
        // are tested with isNull, while NOT NULL ones are read directly.
        AdEntity entity = new AdEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // id
                cursor.getInt(offset + 1), // insertPosition
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // insertPositions
                cursor.getInt(offset + 3), // adType
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // adId
                cursor.getInt(offset + 5), // status
                cursor.getInt(offset + 6), // cpId
                cursor.getInt(offset + 7), // isExposed
                cursor.isNull(offset + 8) ? null
                        : cpdFrequencyConverter.convertToEntityProperty(cursor.getString(offset + 8)) // cpdFrequency
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AdEntity entity, int offset) {
        // Fills an existing entity in place instead of creating one, using the same offsets as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setInsertPosition(cursor.getInt(offset + 1));
        entity.setInsertPositions(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAdType(cursor.getInt(offset + 3));
        entity.setAdId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.getInt(offset + 5));
        entity.setCpId(cursor.getInt(offset + 6));
        entity.setIsExposed(cursor.getInt(offset + 7));
        entity.setCpdFrequency(cursor.isNull(offset + 8) ? null
                : cpdFrequencyConverter.convertToEntityProperty(cursor.getString(offset + 8)));
    }

    @Override
    protected final Integer updateKeyAfterInsert(AdEntity entity, long rowId) {
        // The new rowId is not used; the entity keeps the id it already had, so one inserted with
        // a null id still reports null after the insert.
        return entity.getId();
    }

    @Override
    public Integer getKey(AdEntity entity) {
        // Tolerates a null entity, unlike hasKey below, which dereferences it.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AdEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO run update statements for this entity type.
        return true;
    }

    /**
     * Properties of entity AdEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first constructor argument is the column ordinal and the last is the column name;
         * AdContentProvider uses Id's name as its key column.
         */
        public final static Property Id = new Property(0, Integer.class, "id", true, "ID");
        public final static Property InsertPosition = new Property(1, int.class, "insertPosition", false, "INSERT_POSITION");
        public final static Property InsertPositions = new Property(2, String.class, "insertPositions", false, "INSERT_POSITIONS");
        public final static Property AdType = new Property(3, int.class, "adType", false, "AD_TYPE");
        public final static Property AdId = new Property(4, String.class, "adId", false, "AD_ID");
        public final static Property Status = new Property(5, int.class, "status", false, "STATUS");
        public final static Property CpId = new Property(6, int.class, "cpId", false, "CP_ID");
        public final static Property IsExposed = new Property(7, int.class, "isExposed", false, "IS_EXPOSED");
        /**
         * Declared as String because the column holds the converter's text, not the CpdFrequency
         * object.
         */
        public final static Property CpdFrequency = new Property(8, String.class, "cpdFrequency", false, "CPD_FREQUENCY");
    }

}

package com.meizu.net.lockscreenlibrary.manager.utilshelper.dbhelper;

import android.database.Cursor;
import android.util.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries the rows of the given DAOs' tables over a schema change: each table is copied into a
 * temporary table, all tables are dropped and created anew through the listener, and the columns
 * that the old and the new table share are copied back. A column that is new and NOT NULL gets 0.
 * Tables of DAOs not passed in come back empty.
 */
public final class MigrationHelper {

    private static final String TAG = "MigrationHelper";

    /**
     * Lets the caller drop and create the tables through its DaoMaster.
     */
    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            configs.add(new DaoConfig(db, daoClass));
        }
        for (DaoConfig config : configs) {
            generateTempTable(db, config.tablename);
        }
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (DaoConfig config : configs) {
            restoreData(db, config);
        }
    }

    /**
     * A table that the old version did not have is skipped; it is simply created empty.
     */
    private static void generateTempTable(Database db, String tableName) {
        if (!isTableExists(db, false, tableName)) {
            return;
        }
        String tempTableName = tempName(tableName);
        db.execSQL("DROP TABLE IF EXISTS \"" + tempTableName + "\"");
        db.execSQL("CREATE TEMPORARY TABLE \"" + tempTableName + "\" AS SELECT * FROM \"" + tableName + "\"");
        Log.d(TAG, "copied " + tableName + " to " + tempTableName);
    }

    private static void restoreData(Database db, DaoConfig config) {
        String tableName = config.tablename;
        String tempTableName = tempName(tableName);
        if (!isTableExists(db, true, tempTableName)) {
            return;
        }
        List<String> oldColumns = getColumns(db, tempTableName);
        StringBuilder columns = new StringBuilder();
        StringBuilder values = new StringBuilder();
        List<Object> args = new ArrayList<>();
        for (Property property : config.properties) {
            String column = property.columnName;
            boolean kept = oldColumns.contains(column);
            // A new column of a primitive type is NOT NULL, so it needs a value.
            if (!kept && !property.type.isPrimitive()) {
                continue;
            }
            if (columns.length() > 0) {
                columns.append(',');
                values.append(',');
            }
            columns.append('"').append(column).append('"');
            if (kept) {
                values.append('"').append(column).append('"');
            } else {
                values.append('?');
                args.add(0);
            }
        }
        if (columns.length() > 0) {
            db.execSQL("INSERT INTO \"" + tableName + "\" (" + columns + ") SELECT " + values
                    + " FROM \"" + tempTableName + "\"", args.toArray());
        }
        db.execSQL("DROP TABLE \"" + tempTableName + "\"");
        Log.d(TAG, "restored " + tableName);
    }

    private static String tempName(String tableName) {
        return tableName + "_TEMP";
    }

    private static boolean isTableExists(Database db, boolean isTemp, String tableName) {
        String master = isTemp ? "sqlite_temp_master" : "sqlite_master";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT COUNT(*) FROM " + master + " WHERE type = ? AND name = ?",
                    new String[]{"table", tableName});
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static List<String> getColumns(Database db, String tableName) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("PRAGMA table_info(\"" + tableName + "\")", null);
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(nameIndex));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return columns;
    }
}

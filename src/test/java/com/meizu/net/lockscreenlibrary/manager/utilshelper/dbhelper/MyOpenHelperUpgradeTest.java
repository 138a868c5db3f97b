package com.meizu.net.lockscreenlibrary.manager.utilshelper.dbhelper;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * MyOpenHelper's upgrade rule on a database an older app version left: from version 200 on the
 * rows of the listed tables are carried over, below 200 everything is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOpenHelperUpgradeTest {

    private static final String NAME = "nativelockscreen-upgrade";

    private Application context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        context.deleteDatabase(NAME);
    }

    @Test
    public void fromVersion200RowsAreKeptAndNewColumnsFilled() {
        createOldDatabase(200);

        SQLiteDatabase db = open();
        assertEquals(List.of("101|lake|0|"), rows(db, "SELECT ID, TITLE, NEED_JUMP_NEWS, STORE_URL FROM VARIED_WALLPAPER"));
        assertEquals(List.of("7"), rows(db, "SELECT ID FROM DISLIKE_WALLPAPER"));
        assertEquals(List.of("3|1"), rows(db, "SELECT IDENTITY, IS_CHECKED FROM CATEGORY"));
        // The category wallpapers are not in the migrated list: a cache, fetched again.
        assertEquals(List.of(), rows(db, "SELECT _id FROM CATEGORY_WALLPAPER"));
        assertEquals(List.of(), rows(db, "SELECT _id FROM FREESTYLE_WALLPAPER"));
    }

    @Test
    public void belowVersion200AllTablesAreCreatedAnewAndEmpty() {
        createOldDatabase(150);

        SQLiteDatabase db = open();
        assertEquals(List.of(), rows(db, "SELECT ID, STORE_URL FROM VARIED_WALLPAPER"));
        assertEquals(List.of(), rows(db, "SELECT ID FROM DISLIKE_WALLPAPER"));
        assertEquals(List.of(), rows(db, "SELECT IDENTITY FROM CATEGORY"));
    }

    private SQLiteDatabase open() {
        return new MyOpenHelper(context, NAME, null).getWritableDatabase();
    }

    /** A database of an older version: the poster table without the columns added later. */
    private void createOldDatabase(int version) {
        SQLiteOpenHelper old = new SQLiteOpenHelper(context, NAME, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE \"VARIED_WALLPAPER\" (\"ID\" INTEGER PRIMARY KEY, \"CATEGORY_ID\" INTEGER NOT NULL,"
                        + " \"URL\" TEXT, \"TITLE\" TEXT, \"IS_EXPOSED\" INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE \"DISLIKE_WALLPAPER\" (\"ID\" INTEGER PRIMARY KEY)");
                db.execSQL("CREATE TABLE \"CATEGORY\" (\"IDENTITY\" INTEGER PRIMARY KEY NOT NULL, \"ICON_URL\" TEXT,"
                        + " \"NAME\" TEXT, \"IS_CHECKED\" INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE \"CATEGORY_WALLPAPER\" (\"_id\" INTEGER PRIMARY KEY, \"CATEGORY_ID\" INTEGER NOT NULL)");
                db.execSQL("INSERT INTO VARIED_WALLPAPER (ID, CATEGORY_ID, URL, TITLE, IS_EXPOSED) VALUES (?, ?, ?, ?, ?)",
                        new Object[]{101, 1, "/images/poster-101.png", "lake", 0});
                db.execSQL("INSERT INTO DISLIKE_WALLPAPER (ID) VALUES (?)", new Object[]{7});
                db.execSQL("INSERT INTO CATEGORY (IDENTITY, NAME, IS_CHECKED) VALUES (?, ?, ?)", new Object[]{3, "nature", 1});
                db.execSQL("INSERT INTO CATEGORY_WALLPAPER (_id, CATEGORY_ID) VALUES (?, ?)", new Object[]{55, 3});
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        old.getWritableDatabase();
        old.close();
    }

    private static List<String> rows(SQLiteDatabase db, String sql) {
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.append(i == 0 ? "" : "|").append(cursor.isNull(i) ? "" : cursor.getString(i));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }
}

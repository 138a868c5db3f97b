/*
 * Exposes the VARIED_WALLPAPER table to other components through a ContentProvider, working on the
 * raw SQLiteDatabase behind the shared greenDAO DaoSession. A UriMatcher sorts each request into
 * one of two shapes: the whole table, filtered by the caller's selection, or a single row whose
 * primary key is the last path segment, combined with any selection by AND. Writes return 0 or an
 * empty Uri when no DaoSession exists yet or the database is read-only. Each write that reaches
 * the database notifies observers of the request Uri, which query registers on the cursors it
 * returns.
 */
package com.meizu.net.lockscreenlibrary.model.lockscreen.database;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meizu.net.lockscreenlibrary.manager.utilshelper.dbhelper.LockScreenDatabaseHelper;

import org.greenrobot.greendao.DaoLog;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

/**
 * The VariedWallpaperContentProvider class manage the communication with the VARIED_WALLPAPER table.
 * 跟Db通信的内容提供者类
 */
public class VariedWallpaperContentProvider extends ContentProvider {

    /**
     * Filled on first use by getDatabase; onCreate does not open it.
     */
    private SQLiteDatabase mDatabase;

    public static final String AUTHORITY = "com.meizu.net.nativelockscreen.model.VariedWallpaperContentProvider";
    public static final String AUTHORITY_FLYME6 = "com.meizu.net.nativelockscreen.flyme6.model.VariedWallpaperContentProvider";
    public static final String BASE_PATH = "variedWallpaper";

    public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + BASE_PATH;
    public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + BASE_PATH;
    /**
     * Not final, because initURIMatcherByCustomize reassigns it to the AUTHORITY_FLYME6 authority.
     */
    public static Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH);
    // UriMatcher 方法用来匹配客户端传进的URI，匹配规则
    private static final int VARIEDWALLPAPER_DIR = 0;
    private static final int VARIEDWALLPAPER_ID = 1;
    /**
     * Static, so every provider instance shares the session once getDatabase has fetched it from
     * LockScreenDatabaseHelper.
     */
    public static com.meizu.net.lockscreenlibrary.model.lockscreen.database.DaoSession daoSession;

    private static UriMatcher sURIMatcher;

    static {
        sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        sURIMatcher.addURI(AUTHORITY, BASE_PATH, VARIEDWALLPAPER_DIR);
        sURIMatcher.addURI(AUTHORITY, BASE_PATH + "/#", VARIEDWALLPAPER_ID);
    }
    /**
     * Replaces both CONTENT_URI and the matcher. Afterwards only Uris under AUTHORITY_FLYME6
     * match, and Uris under AUTHORITY throw Unknown URI, so this must run before any request that
     * uses the new authority.
     */
    public static void initURIMatcherByCustomize() {
        CONTENT_URI = Uri.parse("content://" + AUTHORITY_FLYME6 + "/" + BASE_PATH);
        sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        sURIMatcher.addURI(AUTHORITY_FLYME6, BASE_PATH, VARIEDWALLPAPER_DIR);
        sURIMatcher.addURI(AUTHORITY_FLYME6, BASE_PATH + "/#", VARIEDWALLPAPER_ID);
    }
    private static final String PK = VariedWallpaperEntityDao.Properties.Id.columnName;
    private static final String TABLENAME = "VARIED_WALLPAPER";

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        int count;
        int uriType = sURIMatcher.match(uri);
        SQLiteDatabase database = getDatabase();
        // With no session there is nothing to delete from, so 0 is returned before the Uri type is
        // even checked.
        if (null == database) {
            return 0;
        }
        if (database.isReadOnly()) {
            return 0;
        }
        switch (uriType) {
            case VARIEDWALLPAPER_DIR:
                count = database.delete(TABLENAME, selection, selectionArgs);
                break;
            case VARIEDWALLPAPER_ID:
                String id = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    count = database.delete(TABLENAME, PK + "=" + id, null);
                } else {
                    // For a Uri ending in /5 with selection "A=?", the clause becomes PK=5 and
                    // (A=?); the parentheses keep an OR inside the caller's selection from
                    // escaping the id filter.
                    count = database.delete(TABLENAME, PK + "=" + id + " and (" + selection + ")", selectionArgs);
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /**
     * Returns null while LockScreenDatabaseHelper has no DaoSession, so a later call can try
     * again. Once a session exists, its SQLiteDatabase is unwrapped and cached. A Database that is
     * not a StandardDatabase cannot be unwrapped and raises IllegalStateException.
     */
    protected SQLiteDatabase getDatabase() {
        if (daoSession == null) {
            if ((daoSession = LockScreenDatabaseHelper.getDaoSession()) == null) {
                return null;
            }
        }
        if (mDatabase == null) {
            Database database = daoSession.getDatabase();
            if (!(database instanceof StandardDatabase)) {
                throw new IllegalStateException("the database is not SQLiteDatabase.");
            }
            mDatabase = ((StandardDatabase) database).getSQLiteDatabase();
        }
        return mDatabase;
    }

    @Override
    public final String getType(@NonNull Uri uri) {
        int uriType = sURIMatcher.match(uri);
        switch (uriType) {
            case VARIEDWALLPAPER_DIR:
                return CONTENT_TYPE;
            case VARIEDWALLPAPER_ID:
                return CONTENT_ITEM_TYPE;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        Uri insertId;
        int uriType = sURIMatcher.match(uri);
        SQLiteDatabase database = getDatabase();
        if (null == database) {
            return Uri.parse("");
        }
        if (database.isReadOnly()) {
            return Uri.parse("");
        }
        switch (uriType) {
            case VARIEDWALLPAPER_DIR:
                long id = getDatabase().insert(TABLENAME, null, values);
                // The returned Uri is relative, variedWallpaper/<id>, with no scheme or authority.
                // When SQLiteDatabase.insert fails it returns -1, which gives variedWallpaper/-1.
                insertId = Uri.parse(BASE_PATH + "/" + id);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return insertId;
    }

    @Override
    public boolean onCreate() {
        DaoLog.d("Content Provider started: " + CONTENT_URI);
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        int uriType = sURIMatcher.match(uri);
        // The Uri is matched before the database check, so an unknown Uri throws even when no
        // session exists.
        switch (uriType) {
            case VARIEDWALLPAPER_DIR:
                queryBuilder.setTables(TABLENAME);
                break;
            case VARIEDWALLPAPER_ID:
                queryBuilder.setTables(TABLENAME);
                // SQLiteQueryBuilder combines this id filter with the caller's selection using
                // AND.
                queryBuilder.appendWhere(PK + "=" + uri.getLastPathSegment());
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        SQLiteDatabase database = getDatabase();
        if (null == database) {
            return null;
        }
        cursor = queryBuilder.query(database, projection, selection, selectionArgs, null, null, sortOrder);
        // Registering the request Uri lets the notifyChange calls in insert, update and delete
        // alert observers of this cursor.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count;
        int uriType = sURIMatcher.match(uri);
        SQLiteDatabase database = getDatabase();
        if (null == database) {
            return 0;
        }
        if (database.isReadOnly()) {
            return 0;
        }
        switch (uriType) {
            case VARIEDWALLPAPER_DIR:
                count = database.update(TABLENAME, values, selection, selectionArgs);
                break;
            case VARIEDWALLPAPER_ID:
                String id = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    // Builds the same id-plus-selection clause that delete uses, so a non-empty
                    // selection narrows the single row further.
                    count = database.update(TABLENAME, values, PK + "=" + id, null);
                } else {
                    count = database.update(TABLENAME, values, PK + "=" + id + " and (" + selection + ")", selectionArgs);
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}

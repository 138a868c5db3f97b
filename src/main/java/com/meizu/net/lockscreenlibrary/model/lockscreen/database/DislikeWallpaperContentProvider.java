package com.meizu.net.lockscreenlibrary.model.lockscreen.database;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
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
 * The DislikeWallpaperContentProvider class manage the communication with the DISLIKE_WALLPAPER
 * table: the ids of the posters the user disliked.
 */
public class DislikeWallpaperContentProvider extends ContentProvider {
    public static final String AUTHORITY = "com.meizu.net.nativelockscreen.model.DislikeWallpaperContentProvider";
    public static final String AUTHORITY_FLYME6 = "com.meizu.net.nativelockscreen.flyme6.model.DislikeWallpaperContentProvider";
    public static final String BASE_PATH = "dislikeWallpaper";
    /**
     * Not final because initURIMatcherByCustomize swaps it to the AUTHORITY_FLYME6 form.
     */
    public static Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH);
    public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + BASE_PATH;
    public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + BASE_PATH;

    /**
     * Set by LockScreenDatabaseHelper when it opens the database; otherwise fetched on first use.
     */
    public static DaoSession daoSession;
    private static UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    private static final int DISLIKEWALLPAPER_DIR = 0;
    private static final int DISLIKEWALLPAPER_ID = 1;

    private static final String TABLENAME = DislikeWallpaperEntityDao.TABLENAME;
    private static final String PK = DislikeWallpaperEntityDao.Properties.Id.columnName;

    static {
        sURIMatcher.addURI(AUTHORITY, BASE_PATH, DISLIKEWALLPAPER_DIR);
        sURIMatcher.addURI(AUTHORITY, BASE_PATH + "/#", DISLIKEWALLPAPER_ID);
    }

    /**
     * Switches CONTENT_URI and the matcher to AUTHORITY_FLYME6, for a host other than the native
     * app; afterwards AUTHORITY URIs no longer match.
     */
    public static void initURIMatcherByCustomize() {
        CONTENT_URI = Uri.parse("content://" + AUTHORITY_FLYME6 + "/" + BASE_PATH);
        sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        sURIMatcher.addURI(AUTHORITY_FLYME6, BASE_PATH, DISLIKEWALLPAPER_DIR);
        sURIMatcher.addURI(AUTHORITY_FLYME6, BASE_PATH + "/#", DISLIKEWALLPAPER_ID);
    }

    private SQLiteDatabase mDatabase;

    @Override
    public boolean onCreate() {
        // No database is opened here; getDatabase opens it on the first request.
        DaoLog.d("Content Provider started: " + CONTENT_URI);
        return true;
    }

    /**
     * Returns null while there is no session (outside the main process) and caches the
     * SQLiteDatabase behind the session.
     */
    protected SQLiteDatabase getDatabase() {
        if (daoSession == null) {
            daoSession = LockScreenDatabaseHelper.getDaoSession();
            if (daoSession == null) {
                return null;
            }
        }
        if (mDatabase == null) {
            Database database = daoSession.getDatabase();
            if (database instanceof StandardDatabase) {
                mDatabase = ((StandardDatabase) database).getSQLiteDatabase();
            }
        }
        return mDatabase;
    }

    @Override
    public final String getType(@NonNull Uri uri) {
        switch (sURIMatcher.match(uri)) {
            case DISLIKEWALLPAPER_DIR:
                return CONTENT_TYPE;
            case DISLIKEWALLPAPER_ID:
                return CONTENT_ITEM_TYPE;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        if (sURIMatcher.match(uri) != DISLIKEWALLPAPER_DIR) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        SQLiteDatabase database = getDatabase();
        if (database == null || database.isReadOnly()) {
            return Uri.parse("");
        }
        // A poster disliked twice keeps its one row: the second insert fails and gives -1.
        long id = database.insert(TABLENAME, null, values);
        notifyChange(uri);
        return Uri.parse(BASE_PATH + "/" + id);
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setStrict(true);
        queryBuilder.setTables(TABLENAME);
        switch (sURIMatcher.match(uri)) {
            case DISLIKEWALLPAPER_DIR:
                break;
            case DISLIKEWALLPAPER_ID:
                // The builder puts this clause before the caller's selection, so the id is the
                // first selection arg.
                queryBuilder.appendWhere(PK + "=?");
                selectionArgs = prependArg(uri.getLastPathSegment(), selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        SQLiteDatabase database = getDatabase();
        if (database == null) {
            return null;
        }
        Cursor cursor = queryBuilder.query(database, projection, selection, selectionArgs, null, null, sortOrder);
        Context context = getContext();
        if (context != null) {
            cursor.setNotificationUri(context.getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int uriType = sURIMatcher.match(uri);
        if (uriType != DISLIKEWALLPAPER_DIR && uriType != DISLIKEWALLPAPER_ID) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        SQLiteDatabase database = getDatabase();
        if (database == null || database.isReadOnly()) {
            return 0;
        }
        int count;
        if (uriType == DISLIKEWALLPAPER_DIR) {
            count = database.update(TABLENAME, values, selection, selectionArgs);
        } else if (TextUtils.isEmpty(selection)) {
            count = database.update(TABLENAME, values, PK + "=?", new String[]{uri.getLastPathSegment()});
        } else {
            count = database.update(TABLENAME, values, PK + "=? and (" + selection + ")",
                    prependArg(uri.getLastPathSegment(), selectionArgs));
        }
        notifyChange(uri);
        return count;
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        int uriType = sURIMatcher.match(uri);
        if (uriType != DISLIKEWALLPAPER_DIR && uriType != DISLIKEWALLPAPER_ID) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        SQLiteDatabase database = getDatabase();
        if (database == null || database.isReadOnly()) {
            return 0;
        }
        int count;
        if (uriType == DISLIKEWALLPAPER_DIR) {
            count = database.delete(TABLENAME, selection, selectionArgs);
        } else if (TextUtils.isEmpty(selection)) {
            count = database.delete(TABLENAME, PK + "=?", new String[]{uri.getLastPathSegment()});
        } else {
            count = database.delete(TABLENAME, PK + "=? and (" + selection + ")",
                    prependArg(uri.getLastPathSegment(), selectionArgs));
        }
        notifyChange(uri);
        return count;
    }

    private void notifyChange(Uri uri) {
        Context context = getContext();
        if (context != null) {
            context.getContentResolver().notifyChange(uri, null);
        }
    }

    /**
     * ("5", ["a"]) gives ["5", "a"]; ("5", null) gives ["5"].
     */
    private static String[] prependArg(String arg, String[] args) {
        if (args == null) {
            return new String[]{arg};
        }
        String[] result = new String[args.length + 1];
        result[0] = arg;
        System.arraycopy(args, 0, result, 1, args.length);
        return result;
    }
}

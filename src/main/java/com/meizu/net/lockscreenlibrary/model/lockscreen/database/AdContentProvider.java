/*
 * Exposes the AD_WALLPAPER table, owned by AdEntityDao, to other processes through a
 * ContentResolver. Each request is matched against a static UriMatcher as either the whole table
 * or one row by id. It then runs on the SQLiteDatabase taken lazily from the shared DaoSession,
 * and a successful change is followed by a notification on the request URI. URIs use the first
 * authority unless initURIMatcherByCustomize swaps in the second, which must happen before any
 * request arrives. With no database, delete and update return 0, and insert and query return null.
 */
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

public class AdContentProvider extends ContentProvider {
    public static final String AUTHORITY        = "com.meizu.net.nativelockscreen.model.AdContentProvider";
    public static final String AUTHORITY_FLYME6 = "com.meizu.net.nativelockscreen.flyme6.model.AdContentProvider";
    public static final String BASE_PATH = "ad";
    /**
     * Not final because initURIMatcherByCustomize rewrites it to the second authority.
     */
    public static Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH);
    public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/ad";
    public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/ad";

    /**
     * Shared by every instance; filled on first use from LockScreenDatabaseHelper and then reused.
     */
    public static DaoSession daoSession;
    private static UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    private static final int ADWALLPAPER_DIR = 0;
    private static final int ADWALLPAPER_ID = 1;

    private static final String TABLENAME = AdEntityDao.TABLENAME; //表名；
    private static final String PK = AdEntityDao.Properties.Id.columnName;


    /**
     * Replaces the matcher rather than adding to it, so afterwards only URIs under the second
     * authority match, and URIs under the first authority throw as unknown.
     */
    public static void initURIMatcherByCustomize(){
        CONTENT_URI = Uri.parse("content://" + AUTHORITY_FLYME6 + "/" + BASE_PATH);
        sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        sURIMatcher.addURI(AUTHORITY_FLYME6, BASE_PATH, ADWALLPAPER_DIR);
        sURIMatcher.addURI(AUTHORITY_FLYME6, BASE_PATH + "/#", ADWALLPAPER_ID);
    }

    static {
        sURIMatcher.addURI(AUTHORITY, BASE_PATH, ADWALLPAPER_DIR); //匹配URI；
        sURIMatcher.addURI(AUTHORITY, BASE_PATH + "/#", ADWALLPAPER_ID);
    }

    /**
     * Cached once found; while no StandardDatabase is available it stays null and is looked up
     * again on each call.
     */
    private SQLiteDatabase mDatabase;

    public AdContentProvider() {
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        int retVal;
        int uriType = sURIMatcher.match(uri);
        // The database is checked before the URI, so with no database even an unknown URI returns
        // 0 instead of throwing.
        SQLiteDatabase database = getDatabase();
        if (null == database) {
            return 0;
        }
        switch(uriType){

            case ADWALLPAPER_DIR:
                retVal = database.delete(TABLENAME, selection, selectionArgs);
                break;
            case ADWALLPAPER_ID: {
                String id = uri.getLastPathSegment();
                // For ad/5 with selection "status=?" and args ["1"], the clause becomes ID=? and
                // (status=?) with args ["5","1"]; the caller's selection is bracketed so an OR
                // inside it cannot escape the id test.
                if (TextUtils.isEmpty(selection)) {
                    retVal = database.delete(TABLENAME, PK + "=?", new String[]{id});
                }else {
                    retVal = database.delete(TABLENAME, PK + "=? and (" + selection + ")", prependArg(id, selectionArgs));
                }
                break;
            }

            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        Context context = getContext();
        if(context != null){
            context.getContentResolver().notifyChange(uri, null);
        }
        return retVal;
    }

    /**
     * Builds a new array with arg first, so the id fills the first placeholder; a null args yields
     * a one-element array.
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

    /**
     * Returns null when the helper has no session yet, or when the session's database is not a
     * StandardDatabase, since only that type wraps an Android SQLiteDatabase.
     */
    protected SQLiteDatabase getDatabase(){
        if(daoSession == null){
            daoSession = LockScreenDatabaseHelper.getDaoSession();
            if(daoSession == null){
                return null;
            }
        }

        if (mDatabase == null) {
            Database gdb = daoSession.getDatabase();
            if (gdb instanceof StandardDatabase) {
                mDatabase = ((StandardDatabase) gdb).getSQLiteDatabase();
            }
        }
        return mDatabase;
    }

    @Override
    public final String getType(@NonNull Uri uri) {
        switch (sURIMatcher.match(uri)) {
            case ADWALLPAPER_DIR:
                return CONTENT_TYPE;
            case ADWALLPAPER_ID:
                return CONTENT_ITEM_TYPE;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }

    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        int uriType = sURIMatcher.match(uri);
        long id;

        switch (uriType) {
            case ADWALLPAPER_DIR: {
                SQLiteDatabase database = getDatabase();
                if (null == database) {
                    return null;
                }

                // SQLiteDatabase.insert returns -1 on failure, which still produces the result
                // ad/-1.
                id = database.insert(TABLENAME, null, values);
                break;
            }

            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        Context context = getContext();
        if(context != null) {
            context.getContentResolver().notifyChange(uri, null);
        }

        // The returned Uri is relative, holding only the base path and the new row id, such as
        // ad/12, with no scheme or authority.
        return Uri.parse(BASE_PATH + "/" + id);
    }

    @Override
    public boolean onCreate() {
        // Only logs; the database is opened lazily by getDatabase on the first request.
        DaoLog.d("Content Provider started: " + CONTENT_URI);
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        // Strict mode has the builder validate the caller's selection before running it.
        queryBuilder.setStrict(true);
        int uriType = sURIMatcher.match(uri);

        Cursor cursor;
        switch (uriType) {
            case ADWALLPAPER_DIR:
                queryBuilder.setTables(TABLENAME);
                break;
            case ADWALLPAPER_ID: {
                queryBuilder.setTables(TABLENAME);
                // The builder places this clause ahead of the caller's selection, so the id must
                // be the first argument, hence the prepend below.
                queryBuilder.appendWhere(PK + "=?");
                selectionArgs = prependArg(uri.getLastPathSegment(), selectionArgs);
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // Unlike delete and update, the URI is validated before the database check, so an unknown
        // URI throws here even with no database.
        SQLiteDatabase database = getDatabase();
        // query returns null when the database is missing.
        if (null == database) {
            return null;
        }

        cursor = queryBuilder.query(database, projection, selection, selectionArgs, null, null, sortOrder);

        Context context = getContext();
        if(context != null){
            // Ties the cursor to the request URI, so changes this provider notifies on that URI
            // reach the cursor's observers.
            cursor.setNotificationUri(context.getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int retVal;
        int uriType = sURIMatcher.match(uri);
        SQLiteDatabase database = getDatabase();
        if (null == database) {
            return 0;
        }

        switch (uriType) {
            case ADWALLPAPER_DIR:
                retVal = database.update(TABLENAME, values, selection, selectionArgs);
                break;
            case ADWALLPAPER_ID:
                // Same id scoping as delete: ad/5 with selection "status=?" updates where ID=? and
                // (status=?), with "5" placed ahead of the caller's args.
                String id = uri.getLastPathSegment();
                if(TextUtils.isEmpty(selection)) {
                    retVal = database.update(TABLENAME, values, PK  + "=?", new String[]{id});
                }else{
                    retVal = database.update(TABLENAME, values, PK + "=? and (" + selection + ")", prependArg(id, selectionArgs));
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        Context context = getContext();
        if(context != null){
            context.getContentResolver().notifyChange(uri, null);
        }
        return retVal;
    }
}

/*
 * Reads static field values across processes through a content provider. getPackageClassFieldValue
 * builds a get_value URI from a package authority, a class name and a field name. The target
 * package's provider matches that URI, finds the field by reflection and answers with a one-row,
 * one-column ValueCursor that holds the value as a string. Both sides form the authority by adding
 * AUTHORITY_SUFFIX to a package name, so the caller must pass the target's package name. Only
 * query does any work.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.crossprocess;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.AbstractCursor;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.ReflectionUtility;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.CommonUtils;

import java.lang.reflect.Field;

public class SdkProvider extends ContentProvider {


    public static final String AUTHORITY_SUFFIX = ".compaignsdk.provider";


    public static String getPackageClassFieldValue(Context context, String authority, String className, String field) {
        Uri uri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).
                authority(authority + AUTHORITY_SUFFIX).appendPath(GET_VALUE_PATH)
                .appendPath(className).appendPath(field).build();
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(uri, null, null, null, null);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            }
        } finally {
            // Runs on every path, including the early return, so the cursor is closed once the
            // string has been read.
            CommonUtils.safeClose(cursor);
        }
        return null;
    }


    public static final String GET_VALUE_PATH = "get_value";

    private static final int GET_VALUE_KEY = 1;

    private String authority;

    private UriMatcher uriMatcher;

    public SdkProvider() {
    }

    @Override
    public boolean onCreate() {
        authority = getContext().getPackageName() + AUTHORITY_SUFFIX;
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Matches exactly two segments after get_value, which query reads at indices 1 and 2. A
        // URI with more or fewer segments goes to the default branch.
        uriMatcher.addURI(authority, GET_VALUE_PATH + "/*/*", GET_VALUE_KEY);
        return true;
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }


    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        return 0;
    }


    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (uriMatcher.match(uri)) {
            case GET_VALUE_KEY:
                String className = uri.getPathSegments().get(1);
                String field = uri.getPathSegments().get(2);
                try {
                    Class cls = ReflectionUtility.forName(className);
                    Field fe = ReflectionUtility.getDeclaredField(className, field);
                    // only fields marked with @ProviderParam may be read by other processes
                    if (fe.isAnnotationPresent(ProviderParam.class)) {
                        // The Class object is passed as the instance. For a static field Field.get
                        // ignores it, while a non-static field throws and the catch returns null.
                        Object value = fe.get(cls);
                        // A null field still yields a one-row cursor, whose getString returns null
                        // while isNull reports false.
                        if (value == null)
                            return new ValueCursor(null);
                        return new ValueCursor(value.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                // Reached when the field lacks @ProviderParam, so the caller gets null instead of
                // a cursor.
                break;
            default:
                break;
        }
        return null;

    }

    /**
     * The numeric getters parse the stored string and fall back to 0 on any failure, null
     * included. For example, "12" gives getInt 12, while "1.5" gives getInt 0 but getDouble 1.5.
     * The column index is ignored.
     */
    static class ValueCursor extends AbstractCursor {
        private String value;

        public ValueCursor(String value) {
            this.value = value;
        }

        @Override
        public String[] getColumnNames() {
            return new String[]{"value"};
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public double getDouble(int index) {
            try {
                return Double.parseDouble(value);
            } catch (Exception e) {
            }
            return 0;
        }

        @Override
        public float getFloat(int index) {
            try {
                return Float.parseFloat(value);
            } catch (Exception e) {
            }
            return 0;
        }

        @Override
        public int getInt(int index) {
            try {
                return Integer.parseInt(value);
            } catch (Exception e) {
            }
            return 0;
        }

        @Override
        public long getLong(int index) {
            try {
                return Long.parseLong(value);
            } catch (Exception e) {
            }
            return 0;
        }

        @Override
        public short getShort(int index) {
            try {
                return Short.parseShort(value);
            } catch (Exception e) {
            }
            return 0;
        }

        @Override
        public String getString(int index) {
            return value;
        }

        @Override
        public boolean isNull(int i) {
            return false;
        }

    }
}

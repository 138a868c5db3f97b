/*
 * Backs a content provider with a GameResProviderImpl built by reflection. Every operation except
 * onCreate finds the implementation's method by its exact parameter types, invokes it, and checks
 * the type of the result. Fallbacks are true for onCreate, -1 for delete and update, and null for
 * getType, insert and query. openFile and call fall back to the base ContentProvider.
 */
package com.quadetia.wrapper;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Content provider that forwards every operation to "com.quadetia.impl.GameResProviderImpl".
 * Each method replaces a missing or wrongly typed result with its own fallback.
 */
public class GameResProvider extends ContentProvider {
    private Object impl = null;

    /**
     * Loads the class with the provider's Context but passes the provider itself to the
     * constructor; any failure is printed and leaves impl null.
     */
    private static Object createImpl(ContentProvider context, String implPath) {
        Object impl = null;
        try {
            Class<?> clazz = ReflectionHelper.loadClass(context.getContext(), implPath);
            Constructor<?> constructor = clazz.getDeclaredConstructor(ContentProvider.class);
            impl = constructor.newInstance(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return impl;
    }

    @Override
    public boolean onCreate() {
        // Created here because onCreate runs before the provider serves any request.
        impl = createImpl(this, "com.quadetia.impl.GameResProviderImpl");
        Object res = ReflectionHelper.callMethod(impl, "onCreate");
        boolean r = true;
        // A failed call or a non-Boolean reply still reports a successful start; false is returned
        // only when the implementation explicitly returns Boolean false.
        if (res == null || !(res instanceof Boolean)) {
            r = true;
        } else {
            r = (boolean) res;
        }
        return r;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Object res;
        Method m = ReflectionHelper.findMethod(impl, "delete", new Class[]{Uri.class, String.class, String[].class});
        res = ReflectionHelper.invokeMethod(impl, m, uri, selection, selectionArgs);
        // -1 marks a failed or unanswered delete, which is different from 0, a valid count meaning
        // no rows matched.
        if (res == null || !(res instanceof Integer)) {
            res = -1;
        } else {
            res = (int) res;
        }
        return (int) res;
    }

    @Override
    public String getType(Uri uri) {
        Object res;
        Method m = ReflectionHelper.findMethod(impl, "getType", new Class[]{Uri.class});
        res = ReflectionHelper.invokeMethod(impl, m, uri);
        // Null tells the caller that the MIME type is unknown.
        if (res == null || !(res instanceof String)) {
            res = null;
        } else {
            res = (String)res;
        }
        return (String)res;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Object res;
        Method m = ReflectionHelper.findMethod(impl, "insert", new Class[]{Uri.class, ContentValues.class});
        res = ReflectionHelper.invokeMethod(impl, m, uri, values);
        if (res == null || !(res instanceof Uri)) {
            res = null;
        } else {
            res = (Uri)res;
        }
        return (Uri)res;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Object res;
        Method m = ReflectionHelper.findMethod(impl, "query",
                new Class[]{Uri.class, String[].class, String.class, String[].class, String.class});
        res = ReflectionHelper.invokeMethod(impl, m, uri, projection, selection, selectionArgs, sortOrder);
        if (res == null || !(res instanceof Cursor)) {
            res = null;
        } else {
            res = (Cursor)res;
        }
        return (Cursor)res;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Object res;
        Method m = ReflectionHelper.findMethod(impl, "update",
                new Class[]{Uri.class, ContentValues.class, String.class, String[].class});
        res = ReflectionHelper.invokeMethod(impl, m, uri, values, selection, selectionArgs);
        if (res == null || !(res instanceof Integer)) {
            // Same -1 fallback as delete when the row count is missing or not an Integer.
            res = -1;
        } else {
            res = (int) res;
        }
        return (int) res;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Object res;
        Method m = ReflectionHelper.findMethod(impl, "openFile", new Class[]{Uri.class, String.class});
        res = ReflectionHelper.invokeMethod(impl, m, uri, mode);
        if (res == null || !(res instanceof ParcelFileDescriptor)) {
            // Falls back to the base openFile, which may throw FileNotFoundException to the
            // caller.
            res = super.openFile(uri, mode);
        } else {
            res = (ParcelFileDescriptor)res;
        }
        return (ParcelFileDescriptor)res;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Object res;
        Method m = ReflectionHelper.findMethod(impl, "call", new Class[]{String.class, String.class, Bundle.class});
        res = ReflectionHelper.invokeMethod(impl, m, method, arg, extras);
        if (res == null || !(res instanceof Bundle)) {
            // Unanswered calls go to ContentProvider.call, whose base version returns null.
            res = super.call(method, arg, extras);
        } else {
            res = (Bundle)res;
        }
        return (Bundle) res;
    }
}

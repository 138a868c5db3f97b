package com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils;

import android.content.Context;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CommonUtils {
    private static final String TAG = "CommonUtils";
    private static final String RUNTIME_CACHE_DIR = "runtime";

    public static void safeClose(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Log.w(TAG, "close: " + e);
            }
        }
    }

    /**
     * Creates the file and its folders, first deleting a file already there. Throws when the
     * file cannot be made.
     */
    public static File createFile(String filePath) throws IOException {
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("can not create folder " + parent);
        }
        if (file.exists() && !file.delete()) {
            throw new IOException("can not delete " + file);
        }
        if (!file.createNewFile()) {
            throw new IOException("can not create " + file);
        }
        return file;
    }

    /**
     * A file of that name in the app's cache folder for files made at run time (not created).
     */
    public static File createRuntimeCacheFile(Context context, String fileName) {
        File dir = new File(context.getCacheDir(), RUNTIME_CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName);
    }

    public static boolean bytes2File(String filePath, byte[] bytes) {
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(createFile(filePath));
            outputStream.write(bytes);
            outputStream.flush();
            return true;
        } catch (IOException e) {
            Log.e(TAG, "bytes2File: " + e);
            return false;
        } finally {
            safeClose(outputStream);
        }
    }

    /**
     * Deletes everything inside the folder; the folder itself stays.
     */
    public static void clearFolder(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                clearFolder(file);
            }
            file.delete();
        }
    }
}

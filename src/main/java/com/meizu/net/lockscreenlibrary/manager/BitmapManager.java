/*
 * Exposes one shared instance, created by the nested holder class the first time getInstance is
 * called; both lookup methods return null for any url.
 */
package com.meizu.net.lockscreenlibrary.manager;

import android.graphics.Bitmap;

import java.io.File;

public class BitmapManager {
    private static class InstanceHolder {
        public static BitmapManager instance = new BitmapManager();
    }

    private BitmapManager() {}

    public static BitmapManager getInstance() {
        return InstanceHolder.instance;
    }

    public Bitmap getBitmapFromUrl(String url) {
        return null;
    }

    public File downloadImageFile(String url) {
        return null;
    }
}

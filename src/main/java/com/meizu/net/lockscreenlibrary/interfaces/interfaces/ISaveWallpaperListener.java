package com.meizu.net.lockscreenlibrary.interfaces.interfaces;

/**
 * Told when a poster has been saved as a wallpaper. It may be called off the UI thread.
 */
public interface ISaveWallpaperListener {

    void onSuccess();
}

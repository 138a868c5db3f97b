/*
 * Empty final class with no members, fields or behaviour.
 */
package com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common;

public final class WallpaperEmptyMarkerB {
}

/*
 * Contract for a view that accepts a new freestyle wallpaper list and exposes its Activity.
 */
package com.meizu.net.lockscreenlibrary.view.interfaces

import android.app.Activity

import com.meizu.net.lockscreenlibrary.model.info.wallpaper.FreestyleWallpaperInfo

interface IFreestyleInterface {
    fun updateDataList(list: ArrayList<FreestyleWallpaperInfo>?)
    val activity: Activity
}

/*
 * Moves freestyle wallpaper records between the database helper and FreestyleWallpaperInfo
 * objects, and applies one of them as the lock-screen wallpaper. Reads turn each stored entity
 * into an info object through convertEntity2FreestyleInfo. Inserts, deletes, the listener-based
 * load and the apply all run on the shared application thread pool, so those calls return before
 * their work is done. Applying first records the choice in shared preferences and the settings
 * cache, then opens the image and hands it to the system UI editor or to the wallpaper manager.
 * getNextFreestyleWallpaperInfo rotates through entries in insert-time order, keeping its position
 * as a timestamp in shared preferences.
 */
package com.meizu.net.lockscreenlibrary.model.lockscreen

import android.content.ContentResolver
import android.net.Uri
import android.util.Log

import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit
import com.meizu.net.lockscreenlibrary.admin.constants.VariedWallpaperConstants
import com.meizu.net.lockscreenlibrary.admin.exception.LockScreenException
import com.meizu.net.lockscreenlibrary.manager.SystemUiEditorManager
import com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common.LockScreenPosterManager
import com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common.WallpaperManagerUtils
import com.meizu.net.lockscreenlibrary.manager.utilshelper.dbhelper.LockScreenDatabaseHelper
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.FileUtils
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SettingsCacheUtils
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SharedPreferenceUtils
import com.meizu.net.lockscreenlibrary.model.info.wallpaper.FreestyleWallpaperInfo
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.FreestyleWallpaperEntity
import com.meizu.net.lockscreenlibrary.presenter.FreestylePresenter

import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream

/**
 * Only one instance exists, created through the private holder object and reached via instance.
 */
class FreestyleModel private constructor() {
    companion object {
        val instance = SingletonHolder.holder
    }

    private object SingletonHolder {
        val holder = FreestyleModel()
    }

    /**
     * Returns entries newest first, as the database helper orders them.
     */
    fun getFreestyleInfoListByDec(): ArrayList<FreestyleWallpaperInfo> {
        val wallpaperList = LockScreenDatabaseHelper.getInstance().freestyleEntityByDec
        val wallpaperInfoList = ArrayList<FreestyleWallpaperInfo>()
        wallpaperList.forEach {
            wallpaperInfoList.add(convertEntity2FreestyleInfo(it))
        }

        return wallpaperInfoList
    }

    /**
     * Returns entries oldest first; the rotation in getNextFreestyleWallpaperInfo depends on this
     * order.
     */
    fun getFreestyleInfoListByAsc(): ArrayList<FreestyleWallpaperInfo> {
        val wallpaperList = LockScreenDatabaseHelper.getInstance().freestyleEntityByAsc
        val wallpaperInfoList = ArrayList<FreestyleWallpaperInfo>()
        wallpaperList.forEach {
            wallpaperInfoList.add(convertEntity2FreestyleInfo(it))
        }

        return wallpaperInfoList
    }

    private fun recordApplyFreestyleInfo(freestyleInfo: FreestyleWallpaperInfo) {
        val context = LockScreenApplicationInit.getAppContext()

        // 应用高级设置壁纸后需要将此标志修改一下
        SharedPreferenceUtils.writeSthPreference(context, "update_varied_wallpaper_time", System.currentTimeMillis())

        // 高级设置的专题Id设置为负值
        SharedPreferenceUtils.writeSthPreferenceInt(context, VariedWallpaperConstants.SETTINGS_APPLY_VARIED_WALLPAPER_ID, VariedWallpaperConstants.FREESTYLE_ITEM_ID);
        SharedPreferenceUtils.writeSthPreference(
                context, "apply_freestyle_file_path", freestyleInfo.filePath)

        // 高级设置
        SettingsCacheUtils.putInt(context.contentResolver, VariedWallpaperConstants.SETTINGS_APPLY_VARIED_WALLPAPER_ID, VariedWallpaperConstants.FREESTYLE_ITEM_ID)

        // 高级设置应用后需要将title，description，link设置为空
        SettingsCacheUtils.putString(context.contentResolver, "settings_lockscreen_poster_title", "")
        SettingsCacheUtils.putString(context.contentResolver, "settings_lockscreen_poster_description", "")
        SettingsCacheUtils.putString(context.contentResolver, "settings_lockscreen_poster_link", "")
    }

    fun applyFreestyleWallpaper(freestyleInfo: FreestyleWallpaperInfo) {
        // The record step runs before any wallpaper is set, so preferences and settings change
        // even when applying is skipped or fails.
        LockScreenApplicationInit.mThreadPool.execute {

            /**
             * 记录自由风格的数据信息
             */
            recordApplyFreestyleInfo(freestyleInfo)

            /**
             * 真正去设置自由风格的壁纸
             */
            var inputStream: InputStream? = null
            try {
                // The flag is set just before the check below, so the check mainly depends on
                // isScreenOn; with the screen on, nothing is applied.
                LockScreenApplicationInit.applyPaperSleeping.set(true)

                if (!LockScreenApplicationInit.isScreenOn && LockScreenApplicationInit.applyPaperSleeping.get()) {
                    val uri = Uri.parse(freestyleInfo.filePath)
                    // Content URIs are opened through the content resolver; any other scheme is
                    // opened as a file from the URI's path.
                    val isContent = uri.scheme.equals(ContentResolver.SCHEME_CONTENT)
                    if (isContent) {
                        inputStream = LockScreenApplicationInit.getAppContext().contentResolver.openInputStream(uri)
                    } else {
                        inputStream = FileInputStream(uri.path)
                    }

                    // When the system UI editor is installed, it gets the path and a source tag,
                    // "GALLERY" for content URIs and "static" otherwise. The opened stream is then
                    // only used to confirm the file can be opened, and is closed below.
                    if (SystemUiEditorManager.installed(LockScreenApplicationInit.getAppContext())) {
                        SystemUiEditorManager.applyFreeStyleWallpaperBySUE(LockScreenApplicationInit.getAppContext(), freestyleInfo.filePath, if (isContent) "GALLERY" else "static");
                    } else {
                        WallpaperManagerUtils.setStreamToLockWallpaper(inputStream, freestyleInfo.filePath);
                        LockScreenPosterManager.getInstance().applyLauncherWallpaperIfNeed(freestyleInfo.filePath);
                    }
                }
            } catch (e: LockScreenException) {
                e.printStackTrace()
            } catch (ex: FileNotFoundException) {

                // 说明当前的缓存的高级设置对应的路径可能失效了，需要删除缓存
                LockScreenDatabaseHelper.getInstance().deleteFreestyleEntity(convertFreestyleInfo2Entity(freestyleInfo))
            } finally {
                // Runs whether opening or applying succeeded or not; inputStream is still null
                // when the screen was on.
                Utility.closeIOStream(inputStream)
            }
        }
    }

    fun saveFreestyleInfo2DB(infoList: ArrayList<FreestyleWallpaperInfo>) {
        // The insert runs asynchronously, and the caller gets no signal when it finishes.
        LockScreenApplicationInit.mThreadPool.execute {
            LockScreenDatabaseHelper.getInstance().insertFreestyleEntity(infoList)
        }
    }

    fun convertFreestyleInfo2Entity(info: FreestyleWallpaperInfo): FreestyleWallpaperEntity {
        // Only id, path and insert time are copied; converting back yields both flags as false.
        val wallpaperEntity = FreestyleWallpaperEntity()
        wallpaperEntity.id = info.id
        wallpaperEntity.filePath = info.filePath
        wallpaperEntity.insertTime = info.insertTime

        return wallpaperEntity
    }

    fun convertEntity2FreestyleInfo(entity: FreestyleWallpaperEntity): FreestyleWallpaperInfo {
        val wallpaperInfo = FreestyleWallpaperInfo()
        // A stored entity with a null id or insertTime throws here and aborts the whole list
        // conversion.
        wallpaperInfo.id = entity.id!!
        wallpaperInfo.filePath = entity.filePath
        wallpaperInfo.insertTime = entity.insertTime!!

        return wallpaperInfo
    }

    /**
     * 在线程池中加载，所以不是同步的方法
     */
    fun getFreestyleInfoListInThread(listener: FreestylePresenter.LoadDataListener) {
        // The listener is called on the pool thread, not the caller's thread, with the
        // newest-first list.
        LockScreenApplicationInit.mThreadPool.execute {
            val allWallpaperInfoList = getFreestyleInfoListByDec()

            listener.onLoadSuccess(allWallpaperInfoList)
        }
    }

    /**
     * 获取下一张自由风格的壁纸所需要的信息
     */
    fun getNextFreestyleWallpaperInfo(): FreestyleWallpaperInfo? {
        val context = LockScreenApplicationInit.getAppContext()

        // The default of 0 makes the first call pick the earliest entry with a positive insert
        // time.
        val timeStamp = SharedPreferenceUtils.readSthPreferenceLong(context, "last_freestyle_info_insert_time", 0)

        // 按插入时间从小到大获取所有的壁纸信息
        val allWallpaperList = getFreestyleInfoListByAsc()
        if (allWallpaperList.size == 0) return null

        // 取插入时间晚于上次记录时间戳的第一张，没有则从第一张重新开始
        var wallpaperInfo = allWallpaperList.firstOrNull { it.insertTime > timeStamp }

        if (wallpaperInfo == null) {
            wallpaperInfo = allWallpaperList.first()
        }

        // The position advances as soon as an entry is returned, whether or not the caller applies
        // it.
        SharedPreferenceUtils.writeSthPreference(context, "last_freestyle_info_insert_time", wallpaperInfo.insertTime)
        Log.d("Avery", "next inserTime = " + wallpaperInfo.insertTime)

        return wallpaperInfo
    }


    fun deleteFreestyleInfoInDB(infoList: ArrayList<FreestyleWallpaperInfo>) {
        LockScreenApplicationInit.mThreadPool.execute{
            // All rows are removed by id in one database call before any file is touched.
            val freestyleWallpaperEntityList = ArrayList<Long>(infoList.size)

            infoList.forEach {
                freestyleWallpaperEntityList.add(it.id)
            }

            LockScreenDatabaseHelper.getInstance().deleteFreestyleList(freestyleWallpaperEntityList)

            infoList.forEach {
                it.filePath?.let {
                    Uri.parse(it).apply {
                        // Only paths whose scheme is neither content nor file are deleted through
                        // FileUtils; files behind content and file URIs stay on disk.
                        if (!this.scheme.equals(ContentResolver.SCHEME_CONTENT)
                                && !this.scheme.equals(ContentResolver.SCHEME_FILE)) {
                            FileUtils.delete(this.toString())
                        }
                    }
                }
            }
        }
    }
}

/*
 * Keeps the current poster info in memory, backed by a JSON copy in shared preferences, so callers
 * can tell whether an incoming poster matches the stored one. getPosterInfo loads the stored JSON
 * lazily into sPosterInfo. updatePosterInfo persists a poster and its frequency only when it
 * differs from the in-memory value. checkPosterInfoIsSame compares against the lazily loaded
 * value.
 */
package com.meizu.net.lockscreenlibrary.manager.utilshelper

import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.GsonUtils
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.StringUtils
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SharedPreferenceUtils
import com.meizu.net.lockscreenlibrary.model.info.wallpaper.PosterInfo

object PosterInfoHelper {

    private var sPosterInfo: PosterInfo? = null

    private fun getPosterInfo(): PosterInfo? {
        // Preferences are read only while nothing is cached; an empty stored value leaves
        // sPosterInfo null, so the read repeats on each call.
        if (sPosterInfo == null) {
            var value = SharedPreferenceUtils.readSthPreference(LockScreenApplicationInit.getAppContext(),
                    "poster_info_display_key")
            if (!StringUtils.isEmpty(value)) {
                sPosterInfo = GsonUtils.fromJson(value, PosterInfo::class.java)
            }
        }
        return sPosterInfo
    }

    /**
     * 与之前的海报做比较,相同则不会更新，不相同则更新
     */
    fun updatePosterInfo(info: PosterInfo?) {
        if (info != null) {
            // This compares against the field directly and does not load from preferences first.
            if (!info.equalsWidthDisableStatus(sPosterInfo)) {
                sPosterInfo = info
                SharedPreferenceUtils.writeSthPreference(LockScreenApplicationInit.getAppContext(),
                        "poster_info_display_key", GsonUtils.toJson(info))
                SharedPreferenceUtils.writeSthPreferenceInt(LockScreenApplicationInit.getAppContext(),
                        "poster_info_display_frequency_key", info.frequency)
            }
        }
    }

    fun checkPosterInfoIsSame(info: PosterInfo?): Boolean {
        if (info != null) {
            return info.equalsWidthDisableStatus(getPosterInfo())
        }
        // A null poster is never considered the same.
        return false
    }

}

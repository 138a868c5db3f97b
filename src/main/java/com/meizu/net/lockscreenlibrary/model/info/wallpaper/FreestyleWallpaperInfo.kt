/*
 * Holds one freestyle wallpaper entry: a database id, an insert time, a file path and two boolean
 * flags.
 */
package com.meizu.net.lockscreenlibrary.model.info.wallpaper

import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.StringUtils

data class FreestyleWallpaperInfo(var id: Long = 0,
                                  var insertTime: Long = 0,
                                  var filePath: String? = null,
                                  var isChecked: Boolean = false,
                                  var isSelectPhoto: Boolean = false) {
    /**
     * Equality and hashCode both rest on filePath alone, so entries with the same path but a
     * different id, time or flags count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is FreestyleWallpaperInfo ) {
            return StringUtils.equals(this.filePath, other.filePath);
        }

        return false
    }

    override fun hashCode(): Int {
        return this.filePath?.hashCode() ?: 0
    }
}

/*
 * Fetches the lock-screen wallpaper category pool from the network at most about once a day and
 * stores it locally. fetchCategoryIfNeed checks permissions, connectivity and the last successful
 * fetch time kept in shared preferences, and only then sends a cached GET whose result goes to
 * INetTabResultCallback. On success the callback replaces the category wallpaper rows in the
 * database, saves the category list as JSON in preferences and records the fetch time that gates
 * the next call. It then preloads the images on the shared thread pool. Failures are only logged
 * and leave the timestamp unchanged, so the next fetchCategoryIfNeed call tries again.
 */
package com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common

import android.annotation.SuppressLint
import android.util.Log
import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit
import com.meizu.net.lockscreenlibrary.admin.constants.VariedWallpaperConstants
import com.meizu.net.lockscreenlibrary.interfaces.interfaces.INetCallBack
import com.meizu.net.lockscreenlibrary.manager.NetManager
import com.meizu.net.lockscreenlibrary.manager.utilshelper.dbhelper.LockScreenDatabaseHelper
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.GsonUtils
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SharedPreferenceUtils
import com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.NetError
import com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.NetworkUtility
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.glide.GlideHelper
import com.meizu.net.lockscreenlibrary.model.internet.category.CategoryValue

class CategoryManager {

    companion object {
        const val LOG_TAG = "CategoryManager"
        const val RECOMMEND_ID = -1
        const val BACK_CODE = -999

        /**
         * Get [CategoryManager] 实例对象
         */
        @JvmStatic
        fun getInstance(): CategoryManager =
                SingletonContainer.getInstance()

    }

    /**
     * A Kotlin object is initialized on first access, so the single CategoryManager is created
     * when getInstance is first called.
     */
    @SuppressLint("StaticFieldLeak")
    private object SingletonContainer {
        private val instance = CategoryManager()
        fun getInstance() = instance
    }


    /**
     * 要取分类的URL
     */
    private fun fetchCategoryPoolData() {
        // The response is delivered to INetTabResultCallback, which does all persistence; nothing
        // is stored if the request fails.
        NetManager.getRequest(NetManager.buildINetParamsBuilder()
                .buildUrl("/cc/public/lockpaper/layout/category/pool/data")
                .buildCache(true)
                .buildParams(Utility.getHttpCommonParamter())
                .build(),
                INetTabResultCallback()
        )
                .request()
    }

    /**
     *  判断距离上次请求分类信息是否超过一天的时间
     */
    private fun isEnoughTimeToFetchUrls(): Boolean {
        // The default of -1 means no successful fetch has been recorded yet.
        val lastTime = SharedPreferenceUtils.readSthPreferenceLong(LockScreenApplicationInit.getAppContext(),
                "request_category_url_time",
                -1)
        // A missing or non-positive timestamp falls through to return true, so the first call
        // always allows a fetch.
        if (lastTime > 0) {
            val currentTime = System.currentTimeMillis()
            // For example, a fetch recorded at time T allows the next one only once now minus T
            // exceeds ONE_DAY; at exactly ONE_DAY it still returns false.
            return ((currentTime - lastTime) > VariedWallpaperConstants.ONE_DAY)
        }
        return true
    }

    fun fetchCategoryIfNeed() {
        val appContext = LockScreenApplicationInit.getAppContext()
        // The && chain short-circuits, so preferences are read only when permissions and network
        // are both available.
        if (Utility.isGotNetworkAndLocationPermission(appContext) && NetworkUtility.isNetworkAvailable(appContext) && isEnoughTimeToFetchUrls()) {
            fetchCategoryPoolData()
        }
    }

    class INetTabResultCallback : INetCallBack<CategoryValue>() {

        override fun success(value: CategoryValue, isLoadMore: Boolean) {
            Log.d(LOG_TAG, "value:$value")
            // 将对应的分类信息和图标信息存入数据库
            LockScreenApplicationInit.getDatabaseHelper().clearCategoryWallpaperData()
            LockScreenApplicationInit.getDatabaseHelper().saveCategoryWallpaperEntityInDB(value.papers)
            // 更新Category Tab信息到Preferences中
            SharedPreferenceUtils.writeSthPreference(LockScreenApplicationInit.getAppContext(),
                    "preferences_category_tab_info", GsonUtils.toJson(value.categories))
            // 记录获取分类信息的时间
            SharedPreferenceUtils.writeSthPreference(LockScreenApplicationInit.getAppContext(),
                    "request_category_url_time", System.currentTimeMillis())
            // 预加载分类的Banner图片
            preloadCategoryTabImage()
        }

        override fun fail(netError: NetError?) {
            Log.d(LOG_TAG, "netError:$netError")
        }

        private fun preloadCategoryTabImage() {
            // The database query and image preloads run on the thread pool rather than on the
            // thread that delivered the callback.
            LockScreenApplicationInit.mThreadPool.submit {
                val categoryWallpaperGroupBy = LockScreenDatabaseHelper.getInstance().categoryWallpaperGroupBy
                if (!categoryWallpaperGroupBy.isEmpty()) {
                    for (entity in categoryWallpaperGroupBy) {
                        GlideHelper.preload(entity.url)
                    }
                }
            }
        }


    }


}

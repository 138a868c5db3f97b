/*
 * Keeps relative request paths for wallpaper and lock-screen ad services, builds request parameter
 * lists, and mirrors several paths into shared preferences under *_KEY names. Each parameter
 * builder starts a new list from Utility's common HTTP parameters and appends request-specific
 * pairs. setURL must run before getHttpWallpaperCheckCollectedUrl, which reads the check path back
 * from preferences.
 */
package com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common;

import android.content.Context;

import com.meizu.net.lockscreenlibrary.admin.constants.Constants;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SharedPreferenceUtils;

import keyvalue.KeyValuePair;

import java.util.LinkedList;

public class PapUtility {

    public static final String REQUEST_PARTICLE_WALLPAPER = "wallpapers/public/particle";

    public static final String REQUEST_VARIED_WALLPAPER = "/cc/public/lockpaper/category/content/loop";

    public static final String REQUEST_LOCKSCREEN_AD = "/cc/public/lockpaper/loop/systemAd/status";

    public static final String REQUEST_AD = "/cc/public/lockpaper/loop/ad";
    /**
     * Built once at class load by appending Constants.INDEX_PAGE_URL_SUFFIX to "/wallpapers".
     */
    public static final String WALLPAPER_INDEX_URL = "/wallpapers" + Constants.INDEX_PAGE_URL_SUFFIX;

    private static final String WALLPAPER_COLLECTION_ADD_URL = "/wallpapers/oauth/favorite/add";

    /**
     * The %s slot receives the image id. An id of 42 yields /wallpapers/public/detail/42/dynamic.
     */
    private static final String WALLPAPER_COLLECTION_CHECK_URL = "/wallpapers/public/detail/%s/dynamic";

    /**
     * This and the other private paths are reachable from outside only through the preference
     * values written by setURL.
     */
    private static final String mCategoryWallpaperUrl = "/wallpapers/public/desktop/category/";

    private static final String mWallpaperSearchLabelUrl = "/wallpapers/public/search/label";

    private static final String mWallpaperSearchUrl = "/wallpapers/public/search";

    private static final String mWallpaperSearchSuggestUrl = "/wallpapers/public/search/suggest";

    public static final String WALLPAPER_HISTORY_URL = "/wallpapers/oauth/history";

    public static final String WALLPAPER_HISTORY_DEL_URL = "/wallpapers/oauth/history/del";

    public static final String WALLPAPER_COLLECTION_URL = "/wallpapers/oauth/favorite/list";

    public static final String WALLPAPER_COLLECTION_DEL_URL = "/wallpapers/oauth/favorite/del";

    public static final String WALLPAPERS_DOWNLOAD_CALLBACK_URL = "/wallpapers/public/download/callback";

    private static final String WALLPAPER_HISTROY_SUBMIT_URL = "/wallpapers/oauth/history/submit";

    /**
     * Each preference key string equals its own constant name.
     */
    public static final String WALLPAPER_SEARCH_LABEL_URL_KEY = "WALLPAPER_SEARCH_LABEL_URL_KEY";

    public static final String WALLPAPER_SEARCH_URL_KEY = "WALLPAPER_SEARCH_URL_KEY";

    public static final String WALLPAPER_SEARCH_SUGGEST_URL_KEY = "WALLPAPER_SEARCH_SUGGEST_URL_KEY";

    public static final String CATEGORY_WALLPAPER_URL_KEY = "CATEGORY_WALLPAPER_URL_KEY";

    public static final String WALLPAPER_COLLECTION_ADD_URL_KEY = "WALLPAPER_COLLECTION_ADD_URL_KEY";

    public static final String WALLPAPER_COLLECTION_DEL_URL_KEY = "WALLPAPER_COLLECTION_DEL_URL_KEY";

    public static final String WALLPAPER_COLLECTION_CHECK_URL_KEY = "WALLPAPER_COLLECTION_CHECK_URL_KEY";

    public static final String WALLPAPER_INDEX_URL_KEY = "WALLPAPER_INDEX_URL_KEY";

    public static final String WALLPAPER_HISTROY_SUBMIT_URL_KEY = "WALLPAPER_HISTROY_SUBMIT_URL_KEY";

    /**
     * A mutable static flag. No code here reads or writes it.
     */
    public static boolean sIsCollectionListNeedReload = false;

    /**
     * Each call returns a new list, so callers can append pairs without touching later calls'
     * lists.
     */
    public static LinkedList<KeyValuePair> getAdListParameter(
            Context context) {
        LinkedList<KeyValuePair> paramList = new LinkedList<>();
        paramList.addAll(Utility.getHttpCommonParamter(context));
        return paramList;
    }

    /**
     * Reads the template stored by setURL and formats the id as a decimal into %s.
     */
    public static String getHttpWallpaperCheckCollectedUrl(Context context,
                                                           long imageId) {
        String collectionCheckUrl = SharedPreferenceUtils
                .readSthPreference(context,
                        PapUtility.WALLPAPER_COLLECTION_CHECK_URL_KEY);
        collectionCheckUrl = String.format(collectionCheckUrl, imageId);
        return collectionCheckUrl;
    }

    /**
     * Builds the same list as getAdListParameter: the common parameters only.
     */
    public static LinkedList<KeyValuePair> getLockScreenAdListParameter(Context context) {
        LinkedList<KeyValuePair> paramList = new LinkedList<>();
        paramList.addAll(Utility.getHttpCommonParamter(context));
        return paramList;
    }

    /**
     * Pairs are appended in a fixed order after the common ones. sdk_version is always sent as an
     * empty string.
     */
    public static LinkedList<KeyValuePair> getVariedWallpaperListParameter(
            Context context, String categoryIds, String ids, String oldIndexVal, String type) {
        LinkedList<KeyValuePair> paramList = new LinkedList<>();
        paramList.addAll(Utility.getHttpCommonParamter(context));
        paramList.add(new KeyValuePair("ad_request_type", type));
        paramList.add(new KeyValuePair("category_ids", categoryIds));
        paramList.add(new KeyValuePair("lockpaper_today_ids", ids));
        paramList.add(new KeyValuePair("lockpaper_old_index", oldIndexVal));
        paramList.add(new KeyValuePair("sdk_version",""));
        return paramList;
    }

    /**
     * Writes nine paths under their keys. History, history delete, collection list and download
     * callback are public constants and are not stored here.
     */
    public static void setURL(Context context) {
        SharedPreferenceUtils.writeSthPreference(context, WALLPAPER_INDEX_URL_KEY,
                WALLPAPER_INDEX_URL);
        SharedPreferenceUtils.writeSthPreference(context, WALLPAPER_SEARCH_LABEL_URL_KEY,
                mWallpaperSearchLabelUrl);
        SharedPreferenceUtils.writeSthPreference(context, WALLPAPER_SEARCH_URL_KEY,
                mWallpaperSearchUrl);
        SharedPreferenceUtils.writeSthPreference(context, WALLPAPER_SEARCH_SUGGEST_URL_KEY,
                mWallpaperSearchSuggestUrl);
        SharedPreferenceUtils.writeSthPreference(context, CATEGORY_WALLPAPER_URL_KEY,
                mCategoryWallpaperUrl);
        SharedPreferenceUtils.writeSthPreference(context, WALLPAPER_COLLECTION_ADD_URL_KEY,
                WALLPAPER_COLLECTION_ADD_URL);

        SharedPreferenceUtils.writeSthPreference(context, WALLPAPER_COLLECTION_DEL_URL_KEY,
                WALLPAPER_COLLECTION_DEL_URL);

        SharedPreferenceUtils.writeSthPreference(context, WALLPAPER_COLLECTION_CHECK_URL_KEY,
                WALLPAPER_COLLECTION_CHECK_URL);

        SharedPreferenceUtils.writeSthPreference(context, WALLPAPER_HISTROY_SUBMIT_URL_KEY,
                WALLPAPER_HISTROY_SUBMIT_URL);

    }

}

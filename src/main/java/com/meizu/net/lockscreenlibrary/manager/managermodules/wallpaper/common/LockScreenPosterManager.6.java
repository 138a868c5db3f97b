package com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.meizu.advertise.api.AdData;
import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.admin.constants.Constants;
import com.meizu.net.lockscreenlibrary.admin.constants.PapConstants;
import com.meizu.net.lockscreenlibrary.interfaces.interfaces.INetCallBack;
import com.meizu.net.lockscreenlibrary.interfaces.interfaces.INetRequest;
import com.meizu.net.lockscreenlibrary.manager.FestivalWallpaperManager;
import com.meizu.net.lockscreenlibrary.manager.NetManager;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.FestivalInfoHelper;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.MyAdManager;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.dbhelper.LockScreenDatabaseHelper;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.FileUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.GsonUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.TimeUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.Log2FileUtil;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.LogUtility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SettingsCacheUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SharedPreferenceUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.HttpUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.NetError;
import com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.NetworkUtility;
import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenPosterInfo;

import keyvalue.KeyValuePair;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class LockScreenPosterManager {

    private OnWallpaperDownloadListener mDownloadListener;
    /**
     * Static, so the download state is shared by every instance. Requests that would start a
     * download check it first.
     */
    private static boolean isDownloadingWallpaper;
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;
    /**
     * Ad data from the last load, keyed by mzid and filled asynchronously by the load callback.
     */
    private HashMap<String, AdData> mAdDataMap = new HashMap<>();

    /**
     * onPreDownload is fired from requestVariedWallpaperInfo only when images will be downloaded.
     */
    public interface OnWallpaperDownloadListener {
        void onPreDownload();

        void notifyOneWallpapersDownloaded(LockScreenPosterInfo info);

        void notifyDownloadComplete();
    }

    public void notifyCloseAutoChangeWallpaper() {
        // This does nothing unless both varied wallpapers and auto change are enabled.
        if (!isUserAllowDisplayVariedWallpaper() || !isUserAllowAutoChangeWallpaper()) {
            return;
        }
        createNotification(R.string.close_variedwallpaper,
                R.string.close_variedwallpaper_description);
        resetAutoChangeWallpaperData();
        Log.d("Javine","resetAutoChangeWallpaperData");
    }

    public void notifyCloseLockScreenPosterIfNeed(boolean isShowPoster) {
        if (isUserAllowDisplayVariedWallpaper()) {
            // The preference and the settings switch are both turned off so that readers of either
            // see the poster as closed.
            SharedPreferenceUtils.writeSthPreference(mContext, "varied_wallpaper", false);

            SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(),
                    "settings_varied_wallpaper_switch", 0);
            LockScreenApplicationInit.getUsageStatsHelper().onEvent(
                    "auto_close_lock_poster", "");

            // The notification is optional, but the auto-change data is reset in every case.
            if (isShowPoster) {
                createNotification(R.string.close_lock_screen_poster,
                        R.string.close_lock_screen_poster_description);
            }
            resetAutoChangeWallpaperData();
        }
    }

    public void openVariedWallpaperSwitchStatus() {
        // The no-argument form always opens the switch with true.
        openVariedWallpaperSwitchStatus(true);
    }

    /**
     * 判断当前是否使用了动态锁屏主题
     */
    public boolean isUsingDynamicWallpaper() {
        int sdkInt = Build.VERSION.SDK_INT;
        String themePath;
        // API 28 uses its own theme path constant, newer releases use the literal path and older
        // ones the default constant.
        if (28 == sdkInt) {
            themePath = Constants.SET_THEME_PATH_P;
        } else if (sdkInt > 28) {
            themePath = "data/media/customizecenter/theme/";
        } else {
            themePath = Constants.SET_THEME_PATH;
        }
        File zkLockScreenFile = new File(themePath + File.separator + "zklockscreen");
        File vlifeLockScreenFile = new File(themePath + File.separator + "vlifelockscreen");
        File mzLockScreenFile = new File(themePath + File.separator + "mzlockscreen");
        // The presence of any one of the three lock screen marker files counts as a dynamic
        // wallpaper in use.
        return zkLockScreenFile.exists() || vlifeLockScreenFile.exists() || mzLockScreenFile.exists();
    }

    class INetLkAdCallBackImpl extends INetCallBack<String> {
        @Override
        public void fail(NetError netError) {
            LogUtility.d("LockScreenPosterManager", "netError = " + netError);
        }

        @Override
        public void success(String result, boolean isCache) {
            Log2FileUtil.appendLog("LockScreenPosterManager", "INetLkAdCallBackImpl  result :" + result, false);
            if (result == null) {
                return;
            }
            // The reply must be a plain integer. A non-numeric body makes parseInt throw a
            // NumberFormatException. The same status is written to both ad switch keys.
            int adLockStatus = Integer.parseInt(result);
            SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(), "lockscreen_show_ad", adLockStatus);
            SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(), "lock_ad_switch_zk", adLockStatus);
        }
    }

    public void loadMzAd(final boolean isBackgroundRequest) {
        final List<LockScreenPosterInfo> infoList = LockScreenDatabaseHelper.getInstance()
                .getAdInfoList();
        LogUtility.d("LockScreenPosterManager", "loadMzAd infoList = " + infoList);
        if (infoList.size() > 0) {
            final long lastLoadid = SharedPreferenceUtils.readSthPreferenceLong(mContext,
                    "mzad_last_loadid_time", 0L);
            final long nowTime = System.currentTimeMillis();
            // Reload when the map is empty and the call is not from the background service, or
            // whenever the load interval has passed. An empty map on a background call waits for
            // the interval.
            if ((mAdDataMap.size() == 0 && !isBackgroundRequest)
                    || nowTime - lastLoadid >= Constants.MZAD_LOADID_INTERVAL) {
                // The map is cleared before the network checks. If they fail, it stays empty until
                // a later call passes the same gate.
                mAdDataMap.clear();
                if (Utility.isGotNetworkAndLocationPermission(mContext)
                        && !(isOnlyAllowDownloadWallpaperInWifi() && !NetworkUtility
                        .isWiFiWorking(mContext)) && NetworkUtility.isNetworkAvailable(mContext)) {
                    HashMap<String, LockScreenPosterInfo> infoMap = new HashMap<>();
                    for (int i = 0; i < infoList.size(); i++) {
                        LockScreenPosterInfo info = infoList.get(i);
                        // Only ads not yet exposed are requested. Rows sharing an ad id collapse
                        // into one map entry, so each id is sent once.
                        if (info.getIsExposed() == 0) {
                            infoMap.put(info.getAdId(), info);
                        }
                    }
                    if (infoMap.size() > 0) {
                        String[] adIds = infoMap.keySet().toArray(new String[0]);
                        LogUtility.d("LockScreenPosterManager", "loadMzAd adIds = " + Arrays.toString(adIds));
                        MyAdManager.getInstance().getAdDataFromNet(adIds, new
                                MyAdManager.LoadAdDataListener() {
                                    @Override
                                    public void onFailed() {
                                        LogUtility.d("LockScreenPosterManager", "loadMzAd onFailed");
                                    }

                                    @Override
                                    public void onSuccess(AdData adData) {
                                        LogUtility.d("LockScreenPosterManager", "loadMzAd onSuccess");
                                        // The load time is stored only on a successful reply, so
                                        // failed loads are not throttled. The time is the one
                                        // taken before the request was sent.
                                        SharedPreferenceUtils
                                                .writeSthPreference(mContext,
                                                        "mzad_last_loadid_time", nowTime);
                                        String mzid = adData.getMzid();
                                        // Entries are keyed by the mzid in the reply, not by the
                                        // ad id used in the request.
                                        mAdDataMap.put(mzid, adData);
                                    }
                                });
                    }
                }
            }
        }
    }

    /**
     * 从网络请求MZAdValue信息
     *
     * @param isBackgroundRequest 是否为后台服务发起的请求
     */
    public void requestMzAdInfo(final boolean isBackgroundRequest) {

        if (mContext == null) {
            return;
        }
        long lastRequestTime = SharedPreferenceUtils.readSthPreferenceLong(mContext,
                "mzad_last_request_time", 0L);
        final long nowTime = System.currentTimeMillis();
        // With no stored time the read returns 0, so the offset is the whole current epoch time
        // and the first call always passes the interval check.
        long timeOffset = nowTime - lastRequestTime;
        if (!Utility.isGotNetworkAndLocationPermission(mContext)) {
            return;
        }

        if (!NetworkUtility.isNetworkAvailable(mContext)) {
            return;
        }

        // The request time is stored before the request is sent, so a failed request still waits
        // the full interval. Inside the interval, cached ad ids are loaded on the thread pool
        // instead.
        if (timeOffset >= Constants.MZAD_REQUEST_INTERVAL) {
            SharedPreferenceUtils
                    .writeSthPreference(mContext, "mzad_last_request_time", nowTime);
            final LinkedList<KeyValuePair> params = PapUtility.getAdListParameter(mContext);
            String url = HttpUtils.generatePostUrl(true, "/cc/public/lockpaper/loop/ad");
            Log2FileUtil.appendLog("LockScreenPosterManager", "request mzAd url ："
                    + url, false);
            Log.d("LockScreenPosterManager", url+"parames url:"+params.toString());
            INetRequest request = NetManager.getRequest(
                    NetManager.buildINetParamsBuilder()
                            .buildUrl(url)
                            .buildParams(params)
                            .buildPublic(true)
                            .buildPost()
                            .build(),
                    new INetAdCallBackImpl(
                            TimeUtils.isSameDay(lastRequestTime, nowTime),
                            isBackgroundRequest)
            );
            if (request != null) {
                request.request();
            }
        } else {
            LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    loadMzAd(isBackgroundRequest);
                }
            });
        }
    }

    /**
     * 间隔时间足够时请求新的壁纸列表
     *
     * @return true:已发起请求，false：未发起请求
     */
    public boolean requestNewsWallpaperList() {
        if (mContext == null) {
            return false;
        }
        long lastRequestTime = SharedPreferenceUtils.readSthPreferenceLong(mContext,
                "news_last_request_time", 0L);
        long nowTime = System.currentTimeMillis();
        long timeOffset = nowTime - lastRequestTime;
        // Permission, download and network checks run only once the interval has passed. The time
        // is stored only after all of them pass.
        if (timeOffset >= Constants.NEWS_REQUEST_INTERVAL) {
            if (!Utility.isGotNetworkAndLocationPermission(mContext)) {
                return false;
            }

            if (isDownloadingWallpaper()) {
                return false;
            }

            if (!NetworkUtility.isNetworkAvailable(mContext)) {
                return false;
            }
            SharedPreferenceUtils.writeSthPreference(mContext, "news_last_request_time",
                    nowTime);

            // Type 5 marks a request started by the news refresh.
            int autoUpdateType = 5;
            requestVariedWallpaperInfo(autoUpdateType);
            return true;
        }
        return false;
    }

    public boolean requestPosterInfo() {
        {
            // 请求海报信息
            if (!Utility.isGotNetworkAndLocationPermission(mContext)) {
                return false;
            }
            if (!isEnoughTimeToGetPoster()) {
                return false;
            }
            NetManager.getRequest(
                    NetManager.buildINetParamsBuilder()
                            .buildUrl("/cc/public/lockpaper/loop/poster")
                            .buildCache(false)
                            .buildParams(Utility.getHttpCommonParamter(mContext))
                            .build(),
                    new INetPosterInfoCallbackImpl()
            ).request();
            // The result is true once the poster request is sent. The network is not checked here.
            return true;
        }
    }

    /**
     * 获取当天节日信息
     */
    public void requestTodayFestivalWallpaper() {
        if (!Utility.isGotNetworkAndLocationPermission(mContext)) {
            return;
        }
        NetManager.getRequest(
                NetManager.buildINetParamsBuilder()
                        .buildUrl("/cc/public/lockpaper/festival_lockpaper")
                        .buildCache(false)
                        .buildParams(Utility.getHttpCommonParamter(mContext))
                        .build(),
                new INetFestivalInfoCallbackImpl()
        ).request();
        // The festival request time is recorded as soon as the request is sent, whatever its
        // outcome.
        FestivalInfoHelper.setLastRequestTime(System.currentTimeMillis());
        Log2FileUtil.appendLog("LockScreenPosterManager",
                "start request festival wallpaper device model："+ Build.MODEL, false);
    }

    public boolean requestAutoChangeStatus() {
        boolean isRequestAutoChangeStatus = false;
        if (!Utility.isGotNetworkAndLocationPermission(mContext)) {
            return isRequestAutoChangeStatus;
        }
        if (!NetworkUtility.isNetworkAvailable(mContext)) {
            return isRequestAutoChangeStatus;
        }
        if (!isEnoughTimeToGetAutoSwitch()) {
            return isRequestAutoChangeStatus;
        }
        // The result is true only when the status request was actually sent.
        isRequestAutoChangeStatus = true;
        NetManager.getRequest(
                NetManager.buildINetParamsBuilder()
                        .buildUrl("/cc/public/lockpaper/autoChange/status")
                        .buildCache(true)
                        .buildParams(Utility.getHttpCommonParamter())
                        .build(),
                new INetAutoSwitchStatusResultCallback()
        ).request();
        return isRequestAutoChangeStatus;
    }

    /**
     * 每7天定时去请求一次壁纸分类列表
     */
    public void requestCategoryDataEvery7Day() {
        if (!Utility.isGotNetworkAndLocationPermission(mContext)) {
            return;
        }

        if (!isUserAllowDisplayVariedWallpaper()) {
            return;
        }

        if (!isEnoughTimeToGetCategory()) {
            return;
        }
        Log.d("LockScreenPosterManager", "request category data every 7 days");
        NetManager.getRequest(
                NetManager.buildINetParamsBuilder()
                        .buildUrl("/cc/public/lockpaper/category/layout")
                        .buildCache(true)
                        .buildParams(Utility.getHttpCommonParameterWithScale(mContext, 0, 50))
                        .build(),
                new INetCategoryDataResultCallBackImpl()
        ).request();
    }

    public void requestSystemAdInfo() {
        if (mContext == null || !Utility.isGotNetworkAndLocationPermission(mContext)) {
            return;
        }

        long lastRequestTime = SharedPreferenceUtils.readSthPreferenceLong(mContext,
                "lockscreenad_last_request_time", 0L);
        long nowTime = System.currentTimeMillis();
        long timeOffset = nowTime - lastRequestTime;
        if (NetworkUtility.isNetworkAvailable(mContext)
                && timeOffset >= Constants.LOCKSCREENAD_REQUEST_INTERVAL) {
            // The timestamp is written before the request, so failures also wait for
            // LOCKSCREENAD_REQUEST_INTERVAL.
            SharedPreferenceUtils.writeSthPreference(mContext, "lockscreenad_last_request_time", nowTime);
            final LinkedList<KeyValuePair> params =
                    PapUtility.getLockScreenAdListParameter(mContext);
            String url = HttpUtils.generatePostUrl(true, "/cc/public/lockpaper/loop/systemAd/status");
            Log2FileUtil.appendLog("LockScreenPosterManager", "request requestSystemAdInfo url ：" + url, false);
            INetRequest request = NetManager.getRequest(
                    NetManager.buildINetParamsBuilder()
                            .buildUrl(url)
                            .buildParams(params)
                            .buildPublic(true)
                            .buildPost()
                            .build(),
                    new INetLkAdCallBackImpl()
            );
            if (request != null) {
                request.request();
            }
        }
    }

    public boolean requestZkWallpaperList() {
        if (mContext == null) {
            return false;
        }
        long lastRequestTime = SharedPreferenceUtils.readSthPreferenceLong(mContext,
                "last_request_time", 0L);
        long nowTime = System.currentTimeMillis();
        long timeOffset = nowTime - lastRequestTime;
        if (timeOffset >= Constants.ZK_REQUEST_INTERVAL) {
            if (!Utility.isGotNetworkAndLocationPermission(mContext)) {
                return false;
            }
            // A first-ever request (no stored time) on Wi-Fi-only settings without Wi-Fi is
            // refused before the timestamp is written, so the next call tries again. Later
            // requests in the same state go on as type 4.
            if (isOnlyAllowDownloadWallpaperInWifi()
                    && !NetworkUtility.isWiFiWorking(mContext)
                    && lastRequestTime == 0) {
                return false;
            }
            if (NetworkUtility.isNetworkAvailable(mContext)) {
                SharedPreferenceUtils.writeSthPreference(mContext,
                        "last_request_time", nowTime);

                int autoUpdateType;
                // Type 4 asks for the list without downloads. Type 3 marks the first request when
                // a download is due. Type 1 is the normal periodic request.
                if (isOnlyAllowDownloadWallpaperInWifi()
                        && !NetworkUtility.isWiFiWorking(mContext)) {
                    autoUpdateType = 4;
                } else if (lastRequestTime == 0 && isShouldDownloadWallpaper()) {
                    autoUpdateType = 3;
                } else {
                    autoUpdateType = 1;
                }
                requestVariedWallpaperInfo(autoUpdateType);
                return true;
            }
        }
        return false;
    }

    /**
     * Turns the varied wallpaper and ad switches off, clears the applied id to -1 and empties the
     * current and next poster texts.
     */
    public void resetDefaultLockPosterSwitch() {
        SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(),
                "settings_varied_wallpaper_switch",
                0);

        SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(),
                "settings_is_user_operated_varied_switch",
                0);

        SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(),
                "settings_lock_screen_poster_shutdown",
                0);

        SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(),
                "lockscreen_ad_paper_switch", 0);

        // This key is written straight to Settings.System rather than through the cache. Writing
        // system settings needs the WRITE_SETTINGS permission.
        Settings.System.putInt(mContext.getContentResolver(),
                "is_need_send_cc_screen_off_broadcast",
                1);
        SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(),
                "settings_apply_varied_wallpaper_id", -1);
        SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(),
                "settings_lockscreen_poster_title", "");
        SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(),
                "settings_lockscreen_poster_description", "");
        SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(),
                "settings_lockscreen_poster_link", "");

        SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(),
                "settings_next_lock_screen_poster_url", "");
        SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(),
                "settings_next_lock_screen_poster_title", "");
        SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(),
                "settings_next_lock_screen_poster_description", "");
        FestivalWallpaperManager.restore(mContext);
    }

    /**
     * Synchronized, so two resets on the same instance cannot interleave file deletion and
     * preference clearing.
     */
    public synchronized void resetPosterWallpaper() {
        // The stored value is a JSON array of wallpaper ids. A missing or unparsable value returns
        // here and leaves the files, database and preferences untouched.
        List<String>  paperIdList = (List<String>) GsonUtils.fromJson(SharedPreferenceUtils.readSthPreference(
                mContext, "poster_paper_id"),
                new TypeToken<ArrayList<String>>() {}.getType());
        if (paperIdList == null){
            return;
        }
        for (String wallpaperId : paperIdList) {
            // Each poster image is stored as <id>.jpg under the varied wallpaper folder.
            String jpgPath = PapConstants.SDCARD_VARIED_WALLPAPER_PATH + File.separator
                    + wallpaperId + ".jpg";
            if (FileUtils.isFileExists(jpgPath)) {
                FileUtils.delete(jpgPath);
            }
        }
        LockScreenDatabaseHelper.getInstance().deletePosterListInfo();
        SharedPreferenceUtils.writeSthPreference(LockScreenApplicationInit.getAppContext(),
                "poster_info_display_key", "");
        SharedPreferenceUtils.writeSthPreference(mContext,
                "poster_paper_id", "");
        SharedPreferenceUtils.writeSthPreferenceInt(mContext,
                "poster_info_display_exposed_count_key", 0);
        SharedPreferenceUtils.writeSthPreference
                (mContext, "preferences_show_poster_time", -1L);
    }

    public void requestVariedWallpaperInfo(int type) {
        if (!Utility.isGotNetworkAndLocationPermission(mContext)) {
            // The flag is cleared on every early return, so a refused request never leaves a
            // download marked as running.
            isDownloadingWallpaper = false;
            return;
        }
        boolean isDownloadWallPaper;
        // When downloads are limited to Wi-Fi and Wi-Fi is down, only type 4 goes on, and it
        // fetches the list without downloading images. Every other type clears the download flag
        // and returns.
        if (isOnlyAllowDownloadWallpaperInWifi() && !NetworkUtility.isWiFiWorking(mContext)) {
            switch (type) {
                case 4:
                    isDownloadWallPaper = false;
                    break;
                default: {
                    isDownloadingWallpaper = false;
                    return;
                }
            }
        } else {
            isDownloadWallPaper = true;
        }
        if (NetworkUtility.isNetworkAvailable(mContext)) {
            // Old wallpapers are removed before the request even when this is a list-only type 4
            // call.
            removeOldVariedWallpapersBeforeDownload();
            SharedPreferenceUtils.writeSthPreference(mContext,
                    "last_download_wallpaper_time",
                    System.currentTimeMillis());
            String lastCategoryId = SharedPreferenceUtils.readSthPreference(
                    mContext,
                    "request_varied_wallpaper_category_ids");
            String categoryIds;
            // With no stored category ids, category "0" is sent.
            if (TextUtils.isEmpty(lastCategoryId)) {
                categoryIds = String.valueOf(0);
            } else {
                categoryIds = lastCategoryId;
            }
            String todayIdSet = SharedPreferenceUtils.readSthPreference(mContext,
                    "request_varied_wallpaper_today_ids");
            String oldIndex = SharedPreferenceUtils.readSthPreference(mContext,
                    "request_varied_wallpaper_old_index");
            final LinkedList<KeyValuePair> params =
                    PapUtility.getVariedWallpaperListParameter(mContext,
                            categoryIds, todayIdSet, oldIndex, String.valueOf(type));
            String url = HttpUtils.generatePostUrl(true, "/cc/public/lockpaper/category/content/loop");
            Log2FileUtil.appendLog("LockScreenPosterManager", "request varied wallpaper url ：" + url, false);
            // onPreDownload fires only when images will actually be downloaded.
            if (mDownloadListener != null && isDownloadWallPaper) {
                mDownloadListener.onPreDownload();
            }
            // The flag is set just before the request is sent. It stays false for list-only
            // requests. It is left unchanged when the network is unavailable.
            isDownloadingWallpaper = isDownloadWallPaper;
            INetRequest request = NetManager.getRequest(
                    NetManager.buildINetParamsBuilder()
                            .buildUrl(url)
                            .buildParams(params)
                            .buildPublic(true)
                            .buildPost()
                            .build(),
                    new INetVariedWallpaperCallBackImpl(isDownloadWallPaper, type)
            );
            if (request != null) {
                request.request();
            }
        }
    }

}

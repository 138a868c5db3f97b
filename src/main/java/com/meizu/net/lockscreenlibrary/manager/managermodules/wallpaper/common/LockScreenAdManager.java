/*
 * A process-wide singleton that fetches and hands out two kinds of ads for a paged wallpaper
 * browser: CPD ads (type 2) and full-screen ads (type 3). Ad ids and CPD frequency settings come
 * from the first database row of each type and are then kept in static fields. Fetched ads wait in
 * a map keyed by the mzid the ad reports. getCpdAdData and getFullScreenAdData move an ad from
 * that map into a per-position SparseArray, so a position keeps the same ad. isNeedShowCpdAd
 * decides where CPD ads go, using the enabled cp ids, the interval page and the highest position
 * reported through setLastCpdShowPosition. resetCpdAdFlag clears this per-session state.
 */
package com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.meizu.advertise.api.AdData;
import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.MyAdManager;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.dbhelper.LockScreenDatabaseHelper;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.NetworkUtility;
import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenPosterInfo;
import com.meizu.net.lockscreenlibrary.model.internet.MzAdValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@SuppressLint({"NewApi"})
public class LockScreenAdManager {
    public static final String TAG = "LockScreenAdManager";
    public static final int TYPE_CPD = 2;
    public static final int TYPE_FULL_SCREEN = 3;
    // An empty array means not yet loaded. getCpdEnableCpid keeps querying the database until it
    // gets a non-empty array.
    private static int[] BROWSE_CPD_AD_ENABLE_CP_ID = new int[0];
    // -1 means the interval has not been read from the database yet.
    private static int BROWSE_CPD_AD_INTERVAL_PAGE = -1;
    // An empty string means not yet loaded. getCpdAdId and getFullScreenAdId only cache a
    // non-empty result.
    private static String BROWSE_CPD_AD_ID = "";
    private static String BROWSE_FULL_SCREEN_AD_ID = "";
    // Fetched full-screen ads that are not yet bound to a position, keyed by the mzid each ad
    // reports.
    public HashMap<String, AdData> mFullScreenAdDataMap = new HashMap<>();
    // Full-screen ads already bound to a page position. The first binding for a position is kept.
    public SparseArray<AdData> mFullScrenAdDataCache = new SparseArray<>();
    // Fetched CPD ads that are not yet bound to a position, keyed by mzid. An empty map is what
    // makes loadCpdAdIfNeed start a fetch.
    public HashMap<String, AdData> mAdDataMap = new HashMap<>();
    private int mLastCpdShowPosition = -1;
    // Highest position passed to setLastCpdShowPosition since the last reset, or -1 if none.
    // isNeedShowCpdAd spaces new CPD ads from this value.
    private int mCurMaxCpdShowPosition = -1;
    private SparseArray<AdData> mCpdAdDataCache = new SparseArray<>();
    // Set before a CPD request and cleared in both callbacks, so only one CPD fetch runs at a
    // time. A call made while one is in flight is dropped, not queued.
    private boolean mIsLoadingCpdAd = false;
    private boolean mIsLoadingFullScreenAd = false;
    // Positions whose CPD ad was unbound by removeCpdAdDataInCache. isNeedShowCpdAd refuses them
    // until resetCpdAdFlag.
    private List<Integer> mHasRemovedAdPosList = new ArrayList<>();

    // The holder class creates the instance on first access, and JVM class initialisation makes
    // that creation happen once.
    public static LockScreenAdManager getInstance() {
        return SingletonContainer.instance;
    }

    // Returns silently unless permissions are granted, Wi-Fi is working and adId is non-empty. On
    // success the ad is stored under its mzid and the listener runs before the loading flag
    // clears. On failure only the flag clears, and the listener is not called.
    private void loadAdData(final String adId, final RefreshAdListener refreshAdListener) {
        final Application appContext = LockScreenApplicationInit.getAppContext();
        if (!Utility.isGotNetworkAndLocationPermission(appContext) || !NetworkUtility.isWiFiWorking(appContext) || TextUtils.isEmpty(adId)) {
            return;
        }
        if (this.mIsLoadingCpdAd) {
            Log.d(TAG, " is loading so return");
        } else if (NetworkUtility.isNetworkAvailable(appContext)) {
            this.mIsLoadingCpdAd = true;
            Log.d(TAG, "start to load ad");
            MyAdManager.getInstance().getAdDataFromNet(adId, new MyAdManager.LoadAdDataListener() {
                @Override
                public void onFailed() {
                    Log.d(LockScreenAdManager.TAG, "no ad ");
                    LockScreenAdManager.this.mIsLoadingCpdAd = false;
                }

                @Override
                public void onSuccess(AdData data) {
                    Log.d(LockScreenAdManager.TAG, "load ad  onSuccess");
                    String mzid = data.getMzid();
                    LockScreenAdManager.this.mAdDataMap.put(mzid, data);
                    if (refreshAdListener != null) {
                        refreshAdListener.refresh();
                    }
                    LockScreenAdManager.this.mIsLoadingCpdAd = false;
                }
            });
        }
    }

    // Same flow as loadAdData, but with its own flag and map. A full-screen fetch can therefore
    // run while a CPD fetch is in flight.
    private void loadFullScreenAdData(final String adId, final RefreshAdListener refreshFullScreenAdListener) {
        final Application appContext = LockScreenApplicationInit.getAppContext();
        if (!Utility.isGotNetworkAndLocationPermission(appContext) || !NetworkUtility.isWiFiWorking(appContext) || TextUtils.isEmpty(adId)) {
            return;
        }
        if (this.mIsLoadingFullScreenAd) {
            Log.d(TAG, " is loading so return");
        } else if (NetworkUtility.isNetworkAvailable(appContext)) {
            this.mIsLoadingFullScreenAd = true;
            Log.d(TAG, "start to load ad");
            MyAdManager.getInstance().getAdDataFromNet(adId, new MyAdManager.LoadAdDataListener() {
                @Override
                public void onFailed() {
                    Log.d(LockScreenAdManager.TAG, "no ad ");
                    LockScreenAdManager.this.mIsLoadingFullScreenAd = false;
                }

                @Override
                public void onSuccess(AdData data) {
                    Log.d(LockScreenAdManager.TAG, "load ad  onSuccess");
                    String mzid = data.getMzid();
                    LockScreenAdManager.this.mFullScreenAdDataMap.put(mzid, data);
                    if (refreshFullScreenAdListener != null) {
                        refreshFullScreenAdListener.refresh();
                    }
                    LockScreenAdManager.this.mIsLoadingFullScreenAd = false;
                }
            });
        }
    }

    // Returns the ad already bound to curPosition if there is one. Otherwise it takes the ad
    // stored under adId, removes it from mAdDataMap and binds it to the position. Later calls for
    // that position return the same object, while other positions need a new fetch. Returns null
    // when neither exists.
    public AdData getCpdAdData(int curPosition, String adId) {
        if (this.mCpdAdDataCache.indexOfKey(curPosition) >= 0) {
            return this.mCpdAdDataCache.get(curPosition);
        }
        AdData adData = getUnusedAdData(adId);
        if (adData != null) {
            AdData adData2 = this.mAdDataMap.remove(adId);
            putCpdAdDataInCache(curPosition, adData2);
        }
        return adData;
    }

    // The first DB row's ad id is cached. An empty result is not cached, so the database is
    // queried again on each call until a row exists.
    public String getCpdAdId() {
        if (!TextUtils.isEmpty(BROWSE_CPD_AD_ID)) {
            return BROWSE_CPD_AD_ID;
        }
        List<LockScreenPosterInfo> data = LockScreenDatabaseHelper.getInstance().getAdInfoListByType(TYPE_CPD);
        if (data == null || data.isEmpty()) {
            return "";
        }
        BROWSE_CPD_AD_ID = data.get(0).getAdId();
        Log.e(TAG, "BROWSE_CPD_AD_ID:" + BROWSE_CPD_AD_ID);
        return BROWSE_CPD_AD_ID;
    }

    // A missing row or a missing frequency object returns a fresh empty array and caches nothing.
    public int[] getCpdEnableCpid() {
        int[] iArr = BROWSE_CPD_AD_ENABLE_CP_ID;
        if (iArr.length != 0) {
            return iArr;
        }
        List<LockScreenPosterInfo> data = LockScreenDatabaseHelper.getInstance().getAdInfoListByType(TYPE_CPD);
        if (data == null || data.isEmpty()) {
            return new int[0];
        }
        MzAdValue.CpdFrequency cpdFrequency = data.get(0).getCpdFrequency();
        if (cpdFrequency == null) {
            return new int[0];
        }
        BROWSE_CPD_AD_ENABLE_CP_ID = cpdFrequency.getCpId();
        Log.e(TAG, "BROWSE_CPD_AD_ID:" + BROWSE_CPD_AD_ID);
        return BROWSE_CPD_AD_ENABLE_CP_ID;
    }

    // Returns 0 without caching when no row or frequency exists. That makes isNeedShowCpdAd
    // require only a gap of at least one position.
    public int getCpdIntervalPage() {
        int i = BROWSE_CPD_AD_INTERVAL_PAGE;
        if (i != -1) {
            return i;
        }
        List<LockScreenPosterInfo> data = LockScreenDatabaseHelper.getInstance().getAdInfoListByType(TYPE_CPD);
        if (data == null || data.isEmpty()) {
            return 0;
        }
        MzAdValue.CpdFrequency cpdFrequency = data.get(0).getCpdFrequency();
        if (cpdFrequency == null) {
            return 0;
        }
        BROWSE_CPD_AD_INTERVAL_PAGE = cpdFrequency.getPage();
        Log.e(TAG, "BROWSE_AD_INTERVAL_PAGE:" + BROWSE_CPD_AD_INTERVAL_PAGE);
        return BROWSE_CPD_AD_INTERVAL_PAGE;
    }

    // Full-screen counterpart of getCpdAdData: a bound ad wins, otherwise the stored ad under adId
    // moves into the position cache.
    public AdData getFullScreenAdData(int curPosition, String adId) {
        if (this.mFullScrenAdDataCache.indexOfKey(curPosition) >= 0) {
            return this.mFullScrenAdDataCache.get(curPosition);
        }
        AdData adData = getUnusedFullScreenAdData(adId);
        if (adData != null) {
            AdData adData2 = this.mFullScreenAdDataMap.remove(adId);
            putFullScreenAdDataInCache(curPosition, adData2);
        }
        return adData;
    }

    public String getFullScreenAdId() {
        if (!TextUtils.isEmpty(BROWSE_FULL_SCREEN_AD_ID)) {
            return BROWSE_FULL_SCREEN_AD_ID;
        }
        List<LockScreenPosterInfo> data = LockScreenDatabaseHelper.getInstance().getAdInfoListByType(TYPE_FULL_SCREEN);
        if (data == null || data.isEmpty()) {
            return "";
        }
        BROWSE_FULL_SCREEN_AD_ID = data.get(0).getAdId();
        Log.e(TAG, "BROWSE_FULL_SCREEN_AD_ID:" + BROWSE_FULL_SCREEN_AD_ID);
        return BROWSE_FULL_SCREEN_AD_ID;
    }

    // Reads without removing, so the ad stays available until getCpdAdData binds it. Returns null
    // when nothing is stored under adId.
    public AdData getUnusedAdData(String adId) {
        HashMap<String, AdData> hashMap = this.mAdDataMap;
        if (hashMap != null) {
            return hashMap.get(adId);
        }
        return null;
    }

    public AdData getUnusedFullScreenAdData(String adId) {
        HashMap<String, AdData> hashMap = this.mFullScreenAdDataMap;
        if (hashMap != null) {
            return hashMap.get(adId);
        }
        return null;
    }

    // Linear scan over the enabled cp ids. An empty list, including when nothing is in the
    // database, gives false.
    public boolean isEnableCpId(final int cpId) {
        return Arrays.stream(getCpdEnableCpid()).anyMatch(enabledCpId -> enabledCpId == cpId);
    }

    // The checks run in order: already bound, cp id enabled, not removed, first ad, cap, interval.
    // Example with interval 5 and highest shown position 10: position 16 gives 16-10=6 > 5, so
    // true if a CPD ad is stored; position 15 gives 5, so false.
    public boolean isNeedShowCpdAd(int curPosition, int cpId) {
        // A position that already holds an ad stays true before the cp id check, so it keeps its
        // ad even when its cp id is not enabled.
        if (isShowedCpd(curPosition)) {
            return true;
        }
        if (!isEnableCpId(cpId)) {
            Log.d(TAG, "disable cpid :" + cpId + "  curPosition " + curPosition);
            return false;
        }
        List<Integer> list = this.mHasRemovedAdPosList;
        if (list != null && list.contains(curPosition)) {
            return false;
        }
        // The first ad of a session has nothing bound and nothing removed. It then needs only a
        // fetched ad and skips the interval and cap checks.
        if (this.mCpdAdDataCache.size() == 0 && this.mHasRemovedAdPosList.size() == 0 && this.mAdDataMap.containsKey(getCpdAdId())) {
            return true;
        }
        // Cap on placement. With highest position 78 and interval 5, 83 > 80, so no further CPD
        // ads are placed until reset.
        if (this.mCurMaxCpdShowPosition + getCpdIntervalPage() > 80) {
            return false;
        }
        return curPosition - this.mCurMaxCpdShowPosition > getCpdIntervalPage() && this.mAdDataMap.containsKey(getCpdAdId());
    }

    public boolean isShowedCpd(int curPosition) {
        SparseArray<AdData> sparseArray = this.mCpdAdDataCache;
        return sparseArray != null && sparseArray.indexOfKey(curPosition) >= 0;
    }

    // An empty map triggers a fetch, and the listener runs later from onSuccess. Otherwise the
    // listener runs at once when isNeedShowCpdAd agrees, so it must be non-null on that branch.
    public void loadCpdAdIfNeed(int curPosition, int cpId, RefreshAdListener refreshAdListener) {
        Log.d(TAG, "Cache size:" + this.mAdDataMap.size());
        HashMap<String, AdData> hashMap = this.mAdDataMap;
        if (hashMap != null && hashMap.isEmpty()) {
            loadAdData(getCpdAdId(), refreshAdListener);
        } else if (isNeedShowCpdAd(curPosition, cpId)) {
            refreshAdListener.refresh();
        }
    }

    // The first ad put for a position is kept, and later puts for the same position are ignored.
    public void putCpdAdDataInCache(int curPosition, AdData adData) {
        if (this.mCpdAdDataCache.indexOfKey(curPosition) < 0) {
            this.mCpdAdDataCache.put(curPosition, adData);
        }
    }

    public void putFullScreenAdDataInCache(int curPosition, AdData adData) {
        if (this.mFullScrenAdDataCache.indexOfKey(curPosition) < 0) {
            this.mFullScrenAdDataCache.put(curPosition, adData);
        }
    }

    // Does nothing if the position holds no ad. Otherwise it unbinds the ad and records the
    // position so isNeedShowCpdAd refuses it.
    public void removeCpdAdDataInCache(int curPosition) {
        if (this.mCpdAdDataCache.indexOfKey(curPosition) >= 0) {
            this.mCpdAdDataCache.remove(curPosition);
            this.mHasRemovedAdPosList.add(Integer.valueOf(curPosition));
        }
    }

    // Clears both ad kinds and the position tracking. The static ids and frequency settings and
    // the loading flags are left as they are.
    public void resetCpdAdFlag() {
        this.mFullScreenAdDataMap.clear();
        this.mFullScrenAdDataCache.clear();
        this.mAdDataMap.clear();
        this.mCpdAdDataCache.clear();
        this.mHasRemovedAdPosList.clear();
        this.mCurMaxCpdShowPosition = -1;
        this.mLastCpdShowPosition = -1;
    }

    // mCurMaxCpdShowPosition only grows until reset. Calls with 12 and then 7 leave it at 12.
    public void setLastCpdShowPosition(int position) {
        this.mLastCpdShowPosition = position;
        this.mCurMaxCpdShowPosition = Math.max(this.mLastCpdShowPosition, this.mCurMaxCpdShowPosition);
    }

    // For each full-screen row with status 1 and insert positions, starts a fetch with that row's
    // ad id. Because the loading flag blocks overlap, rows after the first are skipped while its
    // fetch is in flight. On arrival the ad is bound at positons[index] + papCount, so index must
    // be inside that array. For example, positions {3, 8}, index 1 and papCount 20 bind at 28.
    public void loadFullScreenAdData(int index, int papCount, NotifyDataFullScreenAdListener notifyDataFullScreenAdListener) {
        List<LockScreenPosterInfo> data = LockScreenDatabaseHelper.getInstance().getAdInfoListByType(TYPE_FULL_SCREEN);
        for (int i = 0; i < data.size(); i++) {
            LockScreenPosterInfo info = data.get(i);
            if (info.getStatus() == 1) {
                int[] positons = info.getInsertPositions();
                if (positons != null) {
                    loadFullScreenAdData(info.getAdId(), new RefreshAdListener() {
                        @Override
                        public void refresh() {
                            LockScreenAdManager.getInstance().getFullScreenAdData(positons[index] + papCount, LockScreenAdManager.getInstance().getFullScreenAdId());
                            if (notifyDataFullScreenAdListener != null) {
                                notifyDataFullScreenAdListener.notifyData();
                            }
                        }
                    });
                }
            }
        }
    }

    public interface NotifyDataFullScreenAdListener {
        void notifyData();
    }

    public interface RefreshAdListener {
        void refresh();
    }

    // Holding the instance in a nested class defers construction until getInstance first runs.
    private static class SingletonContainer {
        @SuppressLint("StaticFieldLeak")
        private static LockScreenAdManager instance = new LockScreenAdManager();
    }
}

/*
 * Sends usage-statistics events and page start/stop notices to a UsageStatsProxy. The public
 * onEvent overloads and report helpers build a String-to-String property map, sometimes adding
 * poster fields through generatePropertiesIntoMap, and then all call onUsageEvent. onUsageEvent
 * drops the event when PolicySdkManager.needPolicyOrReGrantCategory() is true. Otherwise it
 * initialises the proxy if needed, adds versionName and os, runs the StatsHelperUtils steps and
 * calls trackEvent. Initialisation is retried on each use until the app context is available, and
 * a static flag then stops it from running again. onPageStart and onPageStop call the proxy
 * directly, and only the optional property event in onPageStop is gated by the policy check.
 */
package com.meizu.net.lockscreenlibrary.manager.utilshelper.statshelper;

import android.text.TextUtils;

import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.manager.ModuleCompat;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.GsonUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.StringUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.Log2FileUtil;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.LogUtility;
import com.meizu.net.lockscreenlibrary.model.info.home.AdUsageStatsInfo;
import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenPosterInfo;
import com.meizu.net.lockscreenlibrary.view.settings.PolicySdkManager;

import java.util.HashMap;
import java.util.Map;

import usagestats.DefaultUsageStatsConfig;
import usagestats.UsageStatsProxy;

public class UsageStatsHelper extends UsageStatsHelperAction {
    public static final String TAG = "UsageStatsHelper";
    /**
     * Static and shared. Once it is set to true, init never runs again in this process, even if
     * mUsageStatsProxy stays null.
     */
    private static boolean isInitUsage = false;
    private UsageStatsProxy mUsageStatsProxy;
    /**
     * Holder idiom: the JVM creates the single instance when InstanceHolder is first touched,
     * which happens on the first instance() call, and class initialisation makes that creation
     * thread-safe.
     */
    private static class InstanceHolder {
        public static UsageStatsHelper instance = new UsageStatsHelper();
    }

    /**
     * Calls init on every access, so a singleton built before the app context existed still gets
     * its proxy once the context is set.
     */
    public static UsageStatsHelper instance() {
        InstanceHolder.instance.init();
        return InstanceHolder.instance;
    }

    private UsageStatsHelper() {
        init();
    }

    /**
     * If the context is null, nothing happens and mUsageStatsProxy stays null, so callers log and
     * drop their event. The compat config is registered before UsageStatsProxy.getInstance() is
     * fetched.
     */
    private void init() {
        if (LockScreenApplicationInit.getAppContext() != null && !isInitUsage) {
            ModuleCompat.initUsageStatsCompat(new DefaultUsageStatsConfig());
            mUsageStatsProxy = UsageStatsProxy.getInstance();
            isInitUsage = true;
        }
    }

    /**
     * Passes null properties. onUsageEvent then creates an empty map, so versionName and os are
     * still sent.
     */
    public void onEvent(String name, String page) {
        onUsageEvent(name, page, null);
    }

    public void onEvent(String name, String page, String key, String value) {
        // The pair is skipped only when both key and value are empty. If just one is empty, for
        // example key "a" with value "", the pair is still put into the map.
        if (TextUtils.isEmpty(key) && TextUtils.isEmpty(value)) {
            onUsageEvent(name, page, null);
            return;
        }
        Map<String, String> properties = new HashMap<>();
        properties.put(key, value);
        onUsageEvent(name, page, properties);
    }

    public void onEvent(String name, String page, Map<String, String> properties) {
        // Copies into a new map so the additions made in onUsageEvent never reach the caller's
        // map. A null or empty input yields an empty map.
        Map<String, String> copyProperties = new HashMap<>();
        if (properties != null && properties.size() > 0) {
            copyProperties.putAll(properties);
        }
        onUsageEvent(name, page, copyProperties);
    }

    /**
     * Unlike the four-argument key/value overload, this one builds properties only when both key
     * and value are non-empty. Otherwise position and the poster fields are dropped too, and null
     * is sent.
     */
    public void onEvent(String name, String page, String key, String value, String Position, LockScreenPosterInfo lockScreenPosterInfo) {

        Map<String, String> properties = null;
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            properties = new HashMap<>();
            properties.put(key, value);
            properties.put("position", Position);
            generatePropertiesIntoMap(properties, lockScreenPosterInfo);
        }

        onUsageEvent(name, page, properties);
    }

    /**
     * Writes into the caller's map directly, so that map also gains the poster fields plus
     * versionName and os. With a null map the poster fields are skipped and onUsageEvent makes a
     * fresh map.
     */
    public void onEvent(String name, String page, Map<String, String> properties, LockScreenPosterInfo lockScreenPosterInfo) {
        generatePropertiesIntoMap(properties, lockScreenPosterInfo);
        onUsageEvent(name, page, properties);
    }


    public void onEvent(String name, String page, String key, String value, LockScreenPosterInfo lockScreenPosterInfo) {
        Map<String, String> properties = null;
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            properties = new HashMap<>();
            properties.put(key, value);
            generatePropertiesIntoMap(properties, lockScreenPosterInfo);
        }
        onUsageEvent(name, page, properties);
    }


    /**
     * The three zk_ fields are added only when key and value are both non-empty and
     * adUsageStatsInfo is not null.
     */
    public void onEvent(String name, String page, String key, String value, AdUsageStatsInfo adUsageStatsInfo) {
        Map<String, String> properties = null;
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            properties = new HashMap<>();
            properties.put(key, value);
            if (null != adUsageStatsInfo) {
                properties.put("zk_h5_url", adUsageStatsInfo.getH5Url());
                properties.put("zk_ad_id", adUsageStatsInfo.getAdId());
                properties.put("zk_paper_id", adUsageStatsInfo.getWallpaperId());
            }
        }
        onUsageEvent(name, page, properties);
    }

    /**
     * Fills the map in place and does nothing if either argument is null. For example, a poster
     * with cpId 9 and ad id "x" gets from_paper_id "x", while any other cpId gets
     * String.valueOf(getId()). is_have_link is "1" for a non-empty link and "0" otherwise.
     */
    private void generatePropertiesIntoMap(Map<String, String> properties, LockScreenPosterInfo json) {
        if (json != null && properties != null) {
            String paperId = String.valueOf(json.getId());
            properties.put("from_paper_id", isMzAd(json) ? json.getAdId() : paperId);
            properties.put("from_paper_position", "" + json.getRealPosition());
            properties.put("from_cp_id", String.valueOf(json.getCpId()));
            properties.put("category_id", String.valueOf(json.getCategoryId()));
            properties.put("weight", String.valueOf(json.getWeight()));
            String haveLink = StringUtils.isEmpty(json.getLink()) ? "0" : "1";
            properties.put("is_have_link", haveLink);
        }
    }


    /**
     * Sends an empty page string, which still passes through exChange in onUsageEvent.
     */
    public void onEvent(String name, Map<String, String> properties) {
        onUsageEvent(name, "", properties);
    }


    /**
     * There is no policy check here, so page starts are tracked whenever the proxy exists.
     */
    public void onPageStart(String pageName) {
        pageName = StatsHelperUtils.exChange(pageName);
        init();
        if (null == mUsageStatsProxy) {
            LogUtility.d(TAG, "onPageStart mUsageStatsProxy == null");
            return;
        }
        mUsageStatsProxy.onPageStart(pageName);
        LogUtility.d(TAG, "onPageStart pageName == ", pageName);
    }

    public void onPageStop(String pageName, Map<String, String> properties) {
        pageName = StatsHelperUtils.exChange(pageName);
        init();
        if (null == mUsageStatsProxy) {
            LogUtility.d(TAG, "onPageStop mUsageStatsProxy == null");
            return;
        }
        // The extra page_property event is sent only for a non-empty map and when the policy check
        // passes. The page stop below is sent either way. The copy keeps uxipPath from changing
        // the caller's map.
        if (properties != null && properties.size() > 0 && !PolicySdkManager.needPolicyOrReGrantCategory()) {
            Map<String, String> copyProperties = new HashMap<>();
            copyProperties.putAll(properties);
            StatsHelperUtils.uxipPath(copyProperties);
            mUsageStatsProxy.trackEvent("page_property", pageName, copyProperties);
            LogUtility.d(TAG, "onPageStop pageName ==  ", pageName, ",name = page_property ", ",properties==", copyProperties.toString());
        }
        mUsageStatsProxy.onPageStop(pageName);
        LogUtility.d(TAG, "onPageStop pageName == ", pageName);
    }

    /**
     * Passes null properties, so only the page stop is tracked.
     */
    public void onPageStop(String pageName) {
        onPageStop(StatsHelperUtils.exChange(pageName), null);
    }

    /**
     * active selects the type. true gives "lock_screen_page" and false gives
     * "lock_poster_browse_page". The map goes through onEvent(name, page, Map), which copies it.
     */
    public void reportDetailExposure(LockScreenPosterInfo json, long loadingTime, boolean active) {
        Map<String, String> properties = new HashMap<>();
        properties.put("type", active ? "lock_screen_page" : "lock_poster_browse_page");
        properties.put("loading_time", String.valueOf(loadingTime));
        generatePropertiesIntoMap(properties, json);
        onEvent(EXPOSE_DETAILS_PAGE, "detail_web_activity", properties);
    }

    /**
     * Builds the same type and poster fields as reportDetailExposure but reports stay_time under
     * DETAIL_PAGE_STAY_TIME.
     */
    public void reportDetailStayTime(LockScreenPosterInfo json, boolean active, long stayTime) {
        Map<String, String> properties = new HashMap<>();
        properties.put("type", active ? "lock_screen_page" : "lock_poster_browse_page");
        properties.put("stay_time", String.valueOf(stayTime));
        generatePropertiesIntoMap(properties, json);
        onEvent(DETAIL_PAGE_STAY_TIME, "detail_web_activity", properties);
    }

    /**
     * Version fields are read through Utility with the application context. The page argument is
     * empty, so the page name travels only as the "page" property.
     */
    public void onSlideEvent(String pageName, String direction) {
        Map<String, String> properties = new HashMap<>();
        properties.put("version_code", String.valueOf(Utility.getAppVersionCode(LockScreenApplicationInit.getAppContext())));
        properties.put("version_name", Utility.getAppVersionName(LockScreenApplicationInit.getAppContext()));
        properties.put("page", pageName);
        properties.put("direction", direction);
        onEvent(SLIDE_DIRECTION_QUANTITY, "", properties);
    }

    public void onStartAppEvent(String processName) {
        Map<String, String> properties = new HashMap<>();
        properties.put("version_code", String.valueOf(Utility.getAppVersionCode(LockScreenApplicationInit.getAppContext())));
        properties.put("version_name", Utility.getAppVersionName(LockScreenApplicationInit.getAppContext()));
        properties.put("process_name", processName);
        onEvent(APP_START, "", properties);
    }

    /**
     * Every event path ends here. Order matters: the defaults are added first, then uxipPath and
     * exChange run, and clearEmptyMapValue runs last, so it also sees the added values just before
     * trackEvent.
     */
    private void onUsageEvent(String name, String page, Map<String, String> properties) {
        if (!PolicySdkManager.needPolicyOrReGrantCategory()) {
            init();
            if (null == mUsageStatsProxy) {
                LogUtility.d(TAG, "onUsageEvent mUsageStatsProxy == null");
                return;
            }
            if (properties == null) {
                properties = new HashMap<>();
            }
            // These puts overwrite any versionName or os value the caller supplied.
            properties.put("versionName", Utility.getAppVersionName(LockScreenApplicationInit.getAppContext()));
            properties.put("os", Utility.getFlymeOs());
            StatsHelperUtils.uxipPath(properties);
            page = StatsHelperUtils.exChange(page);
            StatsHelperUtils.clearEmptyMapValue(properties);
            mUsageStatsProxy.trackEvent(name, page, properties);
            LogUtility.d(TAG, "onEvent name = ", name, ", page == ", page, ", properties = ", GsonUtils.toJson(properties));
            // Only the two auto-change-guide events are also appended to the log file, with the
            // same text as the debug log.
            if (EXPOSE_AUTO_CHANGE_GUIDE.equals(name) || CLICK_AUTO_CHANGE_GUIDE.equals(name)) {
                Log2FileUtil.appendLog(TAG, "onEvent name = " + name + ", page == " + page + ", properties = " + GsonUtils.toJson(properties), true);
            }
        }
    }

    /**
     * Used only to choose from_paper_id. A null info gives false.
     */
    private boolean isMzAd(LockScreenPosterInfo info) {
        return null != info && info.getCpId() == 9;
    }
}

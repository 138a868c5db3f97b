/*
 * Decides whether a page URL's host may use the bridge. It checks an in-memory set filled by
 * addWhiteList first, then a set persisted through ConfigurationUtils. A miss calls
 * checkForUpdate, which asks the server for the domain list when the last successful refresh is
 * over an hour old. A code-200 response overwrites the persisted set and the refresh time. Because
 * the request is asynchronous, a refresh can only affect later checks. One lazily created instance
 * serves the process.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.net.NetworkRequester;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.net.data.ResponseBean;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.ConfigurationUtils;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.ResultCallback;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 白名单管理器
 */
public final class WhiteListManager {
    private static final String WHITELIST_KEY = "whitelist_key";
    private static final String WHITELIST_UPDATE_TIME_KEY = "whitelist_udpate_time_key";
    /**
     * Entries added at runtime are never persisted. Every access holds this set's lock.
     */
    private final HashSet<String> customWhiteList = new HashSet<>();
    private Context context;

    private WhiteListManager() {
        // This context is used for all ConfigurationUtils reads and writes.
        context = LockScreenApplicationInit.getAppContext();
    }

    public static WhiteListManager getInstance() {
        return SingletonContainer.instance;
    }

    /**
     * In-memory entries are checked first, then the persisted set, which is null until a refresh
     * succeeds. Matching is exact, so each subdomain needs its own entry.
     */
    private boolean isLegalInner(String domain) {
        synchronized (customWhiteList) {
            if (customWhiteList.contains(domain)) {
                return true;
            }
        }
        Set<String> stringSet = ConfigurationUtils.getStringSet(context, WHITELIST_KEY, null);
        return stringSet != null && stringSet.contains(domain);
    }

    private void refreshWhiteList() {
        NetworkRequester.getInstance()
                .requestString(System.getProperty("lockscreen.server", "https://whitelist.example") + "/api/open/sync/whitedomains" , new ResultCallback<String>(null) {
                    @Override
                    protected void onResult(String responseText) {
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<ResponseBean<List<String>>>() {
                            }.getType();
                            ResponseBean<List<String>> responseBean = gson.fromJson(responseText, type);
                            // Only code 200 replaces stored data. Other codes, unparsable text and
                            // exceptions leave both the set and the update time unchanged, so a
                            // later miss retries once an hour has passed.
                            if (responseBean != null && responseBean.getCode() == 200) {
                                List<String> whiteList = responseBean.getValue();
                                HashSet<String> set = new HashSet<>();
                                // A null list stores an empty set, which then rejects every domain
                                // not added in memory.
                                if (whiteList != null) {
                                    for (String ip : whiteList) {
                                        set.add(ip);
                                    }
                                }
                                ConfigurationUtils.putStringSet(context, WHITELIST_KEY, set);
                                ConfigurationUtils.putLong(context, WHITELIST_UPDATE_TIME_KEY, System.currentTimeMillis());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 白名单添加
     */
    public void addWhiteList(String domain) {
        if (TextUtils.isEmpty(domain)) {
            return;
        }
        synchronized (customWhiteList) {
            customWhiteList.add(domain);
        }
    }

    /**
     * Unlike the single-domain form, this does not check entries for emptiness.
     */
    public void addWhiteList(String[] domains) {
        if (domains == null || domains.length == 0) {
            return;
        }
        synchronized (customWhiteList) {
            for (String domain : domains) {
                customWhiteList.add(domain);
            }
        }
    }

    /**
     * 检查白名单更新
     */
    public void checkForUpdate() {
        long lastUpdateTime = ConfigurationUtils.getLong(context, WHITELIST_UPDATE_TIME_KEY, 0);
        long currentTime = System.currentTimeMillis();
        // Example: if no refresh has ever succeeded, the stored time is 0, the difference is huge,
        // and a refresh starts. A refresh 30 minutes ago gives 1,800,000 ms, which is under
        // 3,600,000, so nothing starts. Taking the absolute value also triggers a refresh when the
        // stored time is ahead of the clock.
        if ((Math.abs(lastUpdateTime - currentTime)) > 1000 * 60 * 60) {

            refreshWhiteList();
        }
    }

    public boolean isLegal(String url) {
        String ip;
        try {
            Uri uri = Uri.parse(url);
            ip = uri.getHost();
        } catch (Exception e) {
            // A URL that Uri.parse rejects with an exception is treated as illegal.
            return false;
        }
        if (isLegalInner(ip)) {
            return true;
        }
        // Only a miss can start a refresh, and this call still returns false.
        checkForUpdate();
        return false;
    }

    /**
     * Holder class: the JVM creates the instance on the first getInstance call, and class
     * initialization is thread-safe.
     */
    private static class SingletonContainer {
        @SuppressLint("StaticFieldLeak")
        private static WhiteListManager instance = new WhiteListManager();
    }
}

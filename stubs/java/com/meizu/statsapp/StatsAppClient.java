// Stand-in for the vendor statistics client (com.meizu.statsapp.StatsAppClient): forwards the logs it is given to
// usagestats.UsageStatsProxy as events of page "StatsAppClient".
package com.meizu.statsapp;

import android.content.Context;

import java.util.Map;

import usagestats.UsageStatsProxy;

public class StatsAppClient {
    private static volatile StatsAppClient sInstance;

    private StatsAppClient() {
    }

    public static StatsAppClient getInstance(Context context, boolean offline) {
        if (sInstance == null) {
            synchronized (StatsAppClient.class) {
                if (sInstance == null) {
                    sInstance = new StatsAppClient();
                }
            }
        }
        return sInstance;
    }

    public void onLog(String actionType, Map<String, String> params) {
        UsageStatsProxy.getInstance().trackEvent(actionType, "StatsAppClient", params);
    }
}

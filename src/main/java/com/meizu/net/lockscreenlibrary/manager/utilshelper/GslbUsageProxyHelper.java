/*
 * Forwards each log event received through the GslbLogListener interface to a StatsAppClient
 * instance obtained once in the constructor, passing the action type and parameter map on
 * unchanged.
 */
package com.meizu.net.lockscreenlibrary.manager.utilshelper;

import android.content.Context;

import com.meizu.gslb2.GslbLogListener;
import com.meizu.statsapp.StatsAppClient;

import java.util.Map;

public class GslbUsageProxyHelper implements GslbLogListener {
    private StatsAppClient mProxy = null;

    public GslbUsageProxyHelper(Context context) {
        mProxy = StatsAppClient.getInstance(context, true);
    }

    @Override
    public void onLog(String actionType, Map<String, String> params) {
        mProxy.onLog(actionType, params);
    }
}

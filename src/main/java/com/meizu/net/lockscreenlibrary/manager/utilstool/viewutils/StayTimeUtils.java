/*
 * Measures how long a page stays open and reports it once per report() call as a usage event. The
 * event carries the action name, the page name and a stay_time property in milliseconds. start()
 * must come first. The action name can be changed before reporting.
 */
package com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils;

import com.meizu.net.lockscreenlibrary.manager.utilshelper.statshelper.UsageStatsHelper;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.LogUtility;

import java.util.HashMap;
import java.util.Map;

public class StayTimeUtils {
    private static final String TAG = "StayTimeUtils";

    private String actionName;
    private String pageName;
    private long startTime;

    public StayTimeUtils(String actionName,String pageName) {
        this.actionName = actionName;
        this.pageName = pageName;
    }

    public void start(){
        startTime = System.currentTimeMillis();
        LogUtility.d(TAG,"StayTimeUtils start");
    }

    public void setActionName(String action) {
        this.actionName = action;
    }

    public void report(){
        Map<String, String> properties = new HashMap<>();
        // The duration is measured from the last start(). Without a start() call, startTime is 0
        // and the duration equals the current epoch time in milliseconds. Repeated report() calls
        // all measure from the same start.
        long duration = System.currentTimeMillis() - startTime;
        properties.put("stay_time", String.valueOf(duration));
        UsageStatsHelper.instance().onEvent(actionName, pageName, properties);
        LogUtility.d(TAG,"StayTimeUtils report :" + duration);
    }
}

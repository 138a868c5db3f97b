package analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import usagestats.UsageStatsProxy;

/**
 * Reports the recall bar's shows, clicks and install results (InstallView) as usage-statistics events:
 * the host's package, the recalled app's package and, for results, the outcome.
 */
public class RecallAnalytics {
    private static final String PAGE = "recall";

    private final Context context;

    public RecallAnalytics(Context context) {
        this.context = context;
    }

    public void reportShow(String event, String packageName, String appPackageName) {
        track(event, packageName, appPackageName, null);
    }

    public void reportClick(String event, String packageName, String appPackageName) {
        track(event, packageName, appPackageName, null);
    }

    public void reportResult(String event, String packageName, String appPackageName, String result) {
        track(event, packageName, appPackageName, result);
    }

    private void track(String event, String packageName, String appPackageName, String result) {
        Map<String, String> properties = new HashMap<>();
        properties.put("package_name", packageName);
        properties.put("app_package_name", appPackageName);
        if (result != null) {
            properties.put("result", result);
        }
        UsageStatsProxy.getInstance().trackEvent(event, PAGE, properties);
    }
}

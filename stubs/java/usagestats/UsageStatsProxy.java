// Stand-in for the vendor usage-statistics SDK's UsageStatsProxy. No statistics server exists here: once the SDK is
// initialised (UsageStatsInit.init) with a configuration that records, page durations and events are written to the log.
package usagestats;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class UsageStatsProxy {
    private static final String TAG = "UsageStatsProxy";
    private static final UsageStatsProxy INSTANCE = new UsageStatsProxy();

    private final Map<String, Long> startedPages = new HashMap<>();

    public static UsageStatsProxy getInstance() {
        return INSTANCE;
    }

    public synchronized void onPageStart(String pageName) {
        startedPages.put(pageName, System.currentTimeMillis());
    }

    public synchronized void onPageStop(String pageName) {
        Long start = startedPages.remove(pageName);
        if (start != null) {
            Map<String, String> properties = new HashMap<>();
            properties.put("duration", String.valueOf(System.currentTimeMillis() - start));
            trackEvent("page_stop", pageName, properties);
        }
    }

    public void trackEvent(String name, String page, Map<String, String> properties) {
        if (UsageStatsInit.isInit() && UsageStatsInit.getConfig() != null && UsageStatsInit.getConfig().isUploadEnabled()) {
            Log.d(TAG, "event " + name + " page " + page + " " + properties);
        }
    }
}

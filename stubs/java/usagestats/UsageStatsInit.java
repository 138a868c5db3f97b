// Stand-in for the vendor usage-statistics SDK's init entry: keeps the context, package type, app key and
// configuration that usagestats.UsageStatsProxy works with.
package usagestats;

import android.content.Context;

public class UsageStatsInit {
    private static volatile Context sContext;
    private static volatile PackageType sPkgType;
    private static volatile String sAppKey;
    private static volatile UsageStatsConfig sConfig;

    public static void init(Context context, PackageType pkgType, String appKey, UsageStatsConfig config) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sPkgType = pkgType;
        sAppKey = appKey;
        sConfig = config;
    }

    public static boolean isInit() {
        return sContext != null;
    }

    public static UsageStatsConfig getConfig() {
        return sConfig;
    }
}

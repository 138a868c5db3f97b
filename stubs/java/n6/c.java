// Stand-in for the vendor usage-statistics SDK's init entry (obfuscated n6.c.b in the app's calls): keeps the
// context, package type, app key and configuration that usagestats.UsageStatsProxy works with.
package n6;

import android.content.Context;

public class c {
    private static volatile Context sContext;
    private static volatile b_2 sPkgType;
    private static volatile String sAppKey;
    private static volatile a_2 sConfig;

    public static void b(Context context, b_2 pkgType, String appKey, a_2 config) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sPkgType = pkgType;
        sAppKey = appKey;
        sConfig = config;
    }

    public static boolean isInit() {
        return sContext != null;
    }

    public static a_2 getConfig() {
        return sConfig;
    }
}

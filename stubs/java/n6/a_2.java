// Stand-in for the vendor usage-statistics SDK's init configuration (obfuscated n6.a_2 in the app's calls): whether
// events are recorded. usagestats.DefaultUsageStatsConfig is the subclass the app gives it.
package n6;

public class a_2 {

    public boolean isUploadEnabled() {
        return true;
    }
}

// Stand-in for the vendor usage-statistics SDK's init configuration: whether events are recorded.
// usagestats.DefaultUsageStatsConfig is the subclass the app gives it.
package usagestats;

public class UsageStatsConfig {

    public boolean isUploadEnabled() {
        return true;
    }
}

// Stand-in for the usage-statistics SDK's default configuration object, the one the app passes to the SDK's init
// (UsageStatsInit.init); it keeps the defaults of UsageStatsConfig.
package usagestats;

public class DefaultUsageStatsConfig extends UsageStatsConfig {
}

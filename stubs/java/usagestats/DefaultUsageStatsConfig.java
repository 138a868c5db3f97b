// Stand-in for the usage-statistics SDK's default configuration object, the one the app passes to the SDK's init
// (n6.c.b); it keeps the defaults of n6.a_2.
package usagestats;

import n6.a_2;

public class DefaultUsageStatsConfig extends a_2 {
}

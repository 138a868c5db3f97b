// Stand-in for the vendor GSLB (server-load-balancing) SDK's log listener interface.
package com.meizu.gslb2;

import java.util.Map;

public interface GslbLogListener {
    void onLog(String actionType, Map<String, String> params);
}

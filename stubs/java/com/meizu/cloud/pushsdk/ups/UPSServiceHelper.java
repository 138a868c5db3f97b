// Stand-in for the vendor push SDK's UPSServiceHelper (the unified push service bridge): with no such service it
// keeps the last unregister result it was told of.
package com.meizu.cloud.pushsdk.ups;

import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public class UPSServiceHelper {
    private static volatile UnRegisterStatus lastUnRegisterStatus;

    public static void upsUnRegisterCallback(UnRegisterStatus unRegisterStatus) {
        lastUnRegisterStatus = unRegisterStatus;
    }
}

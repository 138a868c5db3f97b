/*
 * Returns the static mCachedSessionId to a web page as its session ID.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler;

import android.text.TextUtils;

import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler.base.BaseUrlHandler;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.HandlerMethod;

public class UsageStatsUrlHandler extends BaseUrlHandler {
    /**
     * Public and static, so one value is shared by every instance and can be set by other code.
     */
    public static String mCachedSessionId;

    @HandlerMethod
    public String getSessionId() {
        if (TextUtils.isEmpty("")) {
            return mCachedSessionId;
        }
        mCachedSessionId = "";
        return "";
    }
}

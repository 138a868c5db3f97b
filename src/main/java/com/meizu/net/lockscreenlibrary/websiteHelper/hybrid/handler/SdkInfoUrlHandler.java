/*
 * Reports SDK version data to a web page: fixed values for this library, and stored values for
 * another package looked up through SdkVersionData.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler;

import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler.base.BaseUrlHandler;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.HandlerMethod;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.Parameter;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.crossprocess.SdkVersionData;

public class SdkInfoUrlHandler extends BaseUrlHandler {
    @HandlerMethod
    public String getSdkVersionName() {
        // Hard-coded, and must be kept in step with getSdkVersionCode, which is fixed at 24070000
        // for version 2.4.7.
        return "2.4.7";
    }

    @HandlerMethod
    public int getSdkVersionCode() {
        return 24070000;
    }

    @HandlerMethod
    public int getPackageSdkVersionCode(@Parameter("packageName") String packageName) {
        return SdkVersionData.getPackageSdkVersionCode(mActivity, packageName);
    }

    @HandlerMethod
    public String getPackageSdkVersionName(@Parameter("packageName") String packageName) {
        return SdkVersionData.getPackageSdkVersionName(mActivity, packageName);
    }
}

/*
 * Answers web-page queries about packages: the host app's own package name, version name and
 * version code, and the same version data or installed state for any package name passed in. Each
 * method delegates to AppInfoUtils with mActivity as the context.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler;

import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler.base.BaseUrlHandler;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.HandlerMethod;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.Parameter;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.AppInfoUtils;

public class AppInfoUrlHandler extends BaseUrlHandler {

    @HandlerMethod
    public String getPackageName() {
        return mActivity.getPackageName();
    }

    @HandlerMethod
    public String getVersion() {
        // getVersion and getVersionCode are the host-package case of the two package-name queries
        // below.
        String pkgName = mActivity.getPackageName();
        return AppInfoUtils.getPackageVersionName(mActivity, pkgName);
    }

    @HandlerMethod
    public int getVersionCode() {
        String pkgName = mActivity.getPackageName();
        return AppInfoUtils.getPackageVersionCode(mActivity, pkgName);
    }

    @HandlerMethod
    public int getPackageVersionCode(@Parameter("packageName") String packageName) {
        return AppInfoUtils.getPackageVersionCode(mActivity, packageName);
    }

    @HandlerMethod
    public String getPackageVersionName(@Parameter("packageName") String packageName) {
        return AppInfoUtils.getPackageVersionName(mActivity, packageName);
    }

    @HandlerMethod
    public boolean isPackageInstalled(@Parameter("packageName") String packageName) {
        // A package counts as installed exactly when AppInfoUtils returns non-null package info
        // for it.
        return AppInfoUtils.getPackageInfo(mActivity, packageName) != null;
    }
}

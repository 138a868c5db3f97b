/*
 * Reports device details to a web page: phone number, IMSI and serial from the SIM and device
 * helpers, plus model, OS release, API level and the build display string.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler;

import android.os.Build;

import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler.base.BaseUrlHandler;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.HandlerMethod;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.DeviceInfoUtils;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.SimCardUtils;

public class DeviceInfoUrlHandler extends BaseUrlHandler {

    @HandlerMethod
    public String getIMEI() {
        // Always returns an empty string; no device identifier is read.
        return "";
    }

    @HandlerMethod
    public String getDefaultPhoneNumber() {
        return SimCardUtils.getDefaultPhoneNumber(mActivity);
    }

    @HandlerMethod
    public String getDefaultIMSI() {
        return SimCardUtils.getDefaultIMSI(mActivity);
    }

    @HandlerMethod
    public String getSN() {
        return DeviceInfoUtils.getSN(mActivity);
    }

    @HandlerMethod
    public String getAndroidVersion() {
        // The release as a text string, while getAndroidSdkLevel gives the integer API level.
        return android.os.Build.VERSION.RELEASE;
    }

    @HandlerMethod
    public int getAndroidSdkLevel() {
        return android.os.Build.VERSION.SDK_INT;
    }

    @HandlerMethod
    public String getModel() {
        return DeviceInfoUtils.getModel();
    }

    @HandlerMethod
    public String getFlymeVersion() {
        // Build.DISPLAY is the build's display ID string.
        return android.os.Build.DISPLAY;
    }
}

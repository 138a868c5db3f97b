/*
 * Exposes network state to a web page: Wi-Fi enabled and reachability checks, IP and MAC address,
 * Wi-Fi state and network type, each read through NetworkUtil using mActivity.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler;

import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler.base.BaseUrlHandler;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.HandlerMethod;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.NetworkUtil;

public class NetworkStatusUrlHandler extends BaseUrlHandler {

    @HandlerMethod
    public boolean checkWlanEnable() {
        return NetworkUtil.checkWlanEnable(mActivity);
    }

    @HandlerMethod
    public boolean checkAvailable() {
        return NetworkUtil.checkNetworkAvailable(mActivity);
    }

    @HandlerMethod
    public String getIpAddress() {
        return NetworkUtil.getIpAddress(mActivity);
    }

    @HandlerMethod
    public String getMacAddress() {
        return NetworkUtil.getMacAddress(mActivity);
    }

    @HandlerMethod
    public String getWifiState() {
        // Whatever getWifiState returns is turned into text with toString, so the web side gets a
        // string rather than the object.
        return NetworkUtil.getWifiState(mActivity).toString();
    }

    @HandlerMethod
    public String getType() {
        return NetworkUtil.getNetWorkType(mActivity);
    }
}

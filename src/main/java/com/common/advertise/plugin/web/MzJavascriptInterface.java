/*
 * Offers page JavaScript one method, which returns the device IMEI as reported by DeviceIdUtils.
 */
package com.common.advertise.plugin.web;

import android.content.Context;
import android.webkit.JavascriptInterface;

import deviceid.DeviceIdUtils;

public class MzJavascriptInterface {
    public static final String NAME = "MzJavascriptInterface";

    private Context mContext;
    public MzJavascriptInterface(Context context) {
        mContext = context;
    }

    @JavascriptInterface
    public String getIMEI(){
        return DeviceIdUtils.getImei();
    }
}

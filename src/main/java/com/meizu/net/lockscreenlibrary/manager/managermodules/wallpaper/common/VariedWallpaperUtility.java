/*
 * Builds the query parameters for the request to the REQUES_WEEX_JS_ZIP_URL path: the shared HTTP
 * parameters first, then create_time, sdk_version and a type fixed to 1.
 */
package com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common;

import android.content.Context;

import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;

import keyvalue.KeyValuePair;

import java.util.LinkedList;

public class VariedWallpaperUtility {


    public static final String REQUES_WEEX_JS_ZIP_URL = "/cc/public/common_template/latest_file";

    public static LinkedList<KeyValuePair> getRequestWeexJsZipParameter(Context context, String createTime, String sdkVersion){
        LinkedList<KeyValuePair>  parameters = new LinkedList<>();
        // The common parameters go first; the three request-specific pairs are appended after them
        // in a fixed order.
        parameters.addAll(Utility.getHttpCommonParamter(context));
        parameters.add(new KeyValuePair("create_time", createTime));
        parameters.add(new KeyValuePair("sdk_version", sdkVersion));

        parameters.add(new KeyValuePair("type", String.valueOf(1)));
        return parameters;
    }
}

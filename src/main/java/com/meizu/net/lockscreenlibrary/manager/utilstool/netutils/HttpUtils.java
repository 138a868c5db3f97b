/*
 * Helpers for the lock-screen HTTP layer. They read the code, message and redirect target out of a
 * reply, either from a parsed BaseResponse or from raw JSON text through UtilityJson, and they
 * build request URLs. Relative paths get a server base taken from the lockscreen.server system
 * property, or else one of two defaults picked by ReflectionUtility.isInternational(). GET URLs
 * then also get a query string. Apart from the static base strings, which are resolved once when
 * the class loads, nothing is kept between calls.
 */
package com.meizu.net.lockscreenlibrary.manager.utilstool.netutils;

import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.ReflectionUtility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.UtilityJson;
import com.meizu.net.lockscreenlibrary.model.internet.BaseResponse;

import keyvalue.KeyValuePair;

import java.util.LinkedList;

import retrofit2.Call;

public class HttpUtils {

    public static final boolean IS_PUBLISH_REQUEST = true;

    /**
     * Public and non-final, so it can be replaced at run time; generatePostUrl and generateGetUrl
     * read it on each call.
     */
    public static String host = System.getProperty("lockscreen.server", ReflectionUtility.isInternational() ? "https://service-intl.example" : "https://service.example");
    /**
     * Resolved from the same property and defaults as host, so both start out equal.
     */
    private static String oauthHost = System.getProperty("lockscreen.server", ReflectionUtility.isInternational() ? "https://service-intl.example" : "https://service.example");
    public static String hostStart = "http";

    public static String getErrorMessage(BaseResponse response) {
        return response.message;
    }

    public static boolean getIsRedirect(BaseResponse response) {
        // Compares the code against RESPONSE_REDIRECT (300); the String overloads below answer the
        // same questions for JSON text.
        return LockScreenResponse.RESPONSE_REDIRECT == response.code;
    }

    public static boolean getIsSuccess(BaseResponse response) {
        return LockScreenResponse.RESPONSE_CODE_OK == getResponseCode(response);
    }

    public static String getReirectUrl(BaseResponse response) {
        return response.redirect;
    }

    public static int getResponseCode(BaseResponse response) {
        return response.code;
    }

    /**
     * 获得返回json数据的中消息
     *
     * @param responseResult responseResult
     * @return errormessage
     */
    public static String getErrorMessage(String responseResult) {
        String message = UtilityJson.getJsonErrorMessage(responseResult);
        return message;
    }

    /**
     * 请求是否要跳转
     */
    public static boolean getIsRedirect(String responseResult) {
        int responseCode = UtilityJson.getReturnCode(responseResult);
        if (LockScreenResponse.RESPONSE_REDIRECT == responseCode) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 请求数据返回是否成功
     */
    public static boolean getIsSuccess(String responseResult) {
        int responseCode = getResponseCode(responseResult);
        if (LockScreenResponse.RESPONSE_CODE_OK == responseCode) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 如果需要跳转，获得跳转url
     */
    public static String getReirectUrl(String responseResult) {
        String codeStr = UtilityJson.getRedirectUrl(responseResult);
        return codeStr;
    }

    public static int getResponseCode(String responseResult) {
        int responseCode = UtilityJson.getReturnCode(responseResult);
        return responseCode;
    }

    /**
     * 获得http请求返回数据中的主要数据字段
     */
    public static String getValue(String responseResult) {
        String value = UtilityJson.getValue(responseResult);
        return value;
    }

    /**
     * 组装post请求URL，url未以hostStart开头时补上host
     *
     * @param url url
     */
    public static String generatePostUrl(boolean isOauth, String url) {
        // A true flag prefixes host and a false flag prefixes oauthHost; for example "/theme/list"
        // becomes host + "/theme/list", while a url already starting with "http" is returned
        // untouched.
        if (isOauth) {
            if (!url.startsWith(hostStart))
                url = host + url;
        } else {
            if (!url.startsWith(hostStart))
                url = oauthHost + url;
        }
        return url;
    }

    /**
     * 组装get请求URL，url未以hostStart开头时补上host，并拼接参数
     *
     * @param isOath         是否oath效验
     * @param url
     * @param keyValuePairs
     * @return
     */
    public static String generateGetUrl(boolean isOath, String url, LinkedList<KeyValuePair> keyValuePairs) {
        if (isOath) {
            if (!url.startsWith(hostStart))
                url = host + url;
        } else {
            if (!url.startsWith(hostStart))
                url = oauthHost + url;
        }

        // Pairs are joined in list order, the first after "?" and the rest after "&", with keys
        // and values copied as they are: [(page, 1), (size, 20)] gives url + "?page=1&size=20". A
        // null or empty list adds no query.
        if (keyValuePairs != null) {
            for (int i = 0; i < keyValuePairs.size(); i++) {
                if (i == 0) {
                    url += "?" + keyValuePairs.get(i).getKey() + "=" + keyValuePairs.get(i).getValue();
                } else {
                    url += "&" + keyValuePairs.get(i).getKey() + "=" + keyValuePairs.get(i).getValue();
                }
            }
        }
        // Runs after the query is appended, so Utility.formatUrlSpace sees the whole URL including
        // parameter values.
        url = Utility.formatUrlSpace(url);
        return url;
    }

    /**
     * 获得完整的retrofit请求的url
     *
     * @param call
     * @return url
     */
    public static String getCallUrl(Call call) {
        // Any failure while reading the request URL, a null call included, yields an empty string
        // instead of an exception.
        try {
            return call.request().url().toString();
        } catch (Exception e) {
            return "";
        }

    }
}

package com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.net.data;

/**
 * What a page asks IntentUtils.handleIntentUriBean to do: type 1 start activity, 2 start task
 * activity (with compaignType, compaignParam, actionType), 3 start activity for result
 * (requestCode), 4 start service, 5 broadcast, 6 local broadcast, 7 open url as a web page.
 * It is done only if limitPackageName is at least limitPackageVersion and its sdk at least
 * limitSdkVersion; else errorMessage is shown and/or errorUrl done with errorType.
 */
public class IntentUriBean {
    private int type;
    private String url;
    private int requestCode;
    private String limitPackageName;
    private int limitPackageVersion;
    private int limitSdkVersion;
    private int errorType;
    private String errorMessage;
    private String errorUrl;
    private int compaignType;
    private String compaignParam;
    private int actionType;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getLimitPackageName() {
        return limitPackageName;
    }

    public int getLimitPackageVersion() {
        return limitPackageVersion;
    }

    public int getLimitSdkVersion() {
        return limitSdkVersion;
    }

    public int getErrorType() {
        return errorType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorUrl() {
        return errorUrl;
    }

    public int getCompaignType() {
        return compaignType;
    }

    public String getCompaignParam() {
        return compaignParam;
    }

    public int getActionType() {
        return actionType;
    }
}

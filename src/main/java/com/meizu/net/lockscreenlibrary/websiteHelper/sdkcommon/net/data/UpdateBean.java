package com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.net.data;

/**
 * Value of the service upgrade answer: where the package is downloaded from (may lack the
 * scheme).
 */
public class UpdateBean {
    private String url;

    public String getUrl() {
        return url;
    }
}

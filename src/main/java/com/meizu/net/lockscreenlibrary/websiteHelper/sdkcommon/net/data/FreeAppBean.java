package com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.net.data;

/**
 * Answer of an app's detail url that FileLoader downloads from: {"value":{"download_url":".."}}.
 */
public class FreeAppBean {
    private Value value;

    public Value getValue() {
        return value;
    }

    public static class Value {
        private String download_url;

        public String getDownload_url() {
            return download_url;
        }
    }
}

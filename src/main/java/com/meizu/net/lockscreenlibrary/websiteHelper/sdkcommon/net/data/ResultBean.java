package com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.net.data;

/**
 * Value of the push id up/delete answer.
 */
public class ResultBean {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}

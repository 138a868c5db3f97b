package com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.net.data;

/**
 * Envelope of the activity service's answers: {"code":200,"message":"..","value":T}.
 */
public class ResponseBean<T> {
    private int code;
    private String message;
    private T value;

    public int getCode() {
        return code;
    }

    public T getValue() {
        return value;
    }
}

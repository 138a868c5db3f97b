package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method;

/**
 * What a handler method hands back to the page: Native2Js sends it as JSON to
 * FlymeJS.invokeWeb (answer) or FlymeJS.notifyWeb (event), with the request's req_sn.
 */
public class ResultObject {
    public static final int CODE_SUCCESS = 0;

    private final int code;
    private final Object value;

    public ResultObject(int code, Object value) {
        this.code = code;
        this.value = value;
    }

    public int getCode() {
        return code;
    }

    public Object getValue() {
        return value;
    }
}

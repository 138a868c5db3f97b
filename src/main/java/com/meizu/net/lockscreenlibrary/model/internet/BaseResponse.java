package com.meizu.net.lockscreenlibrary.model.internet;

import u3.c;

/**
 * Generic response envelope: code, message and redirect around a payload of type T, all starting
 * at 0 or null.
 */
public class BaseResponse<T> {
    @c("code")
    public int code = 0;
    @c("message")
    public String message = null;
    @c("redirect")
    public String redirect = null;
    @c("value")
    public T value = null;

    @Override
    public String toString() {
        return "{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", redirect='" + redirect + '\'' +
                ", value=" + value +
                '}';
    }
}

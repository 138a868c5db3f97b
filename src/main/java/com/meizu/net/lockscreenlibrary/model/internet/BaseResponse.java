/*
 * Generic envelope that Gson fills from a JSON reply: a numeric code, a message, a redirect and a
 * typed payload, which keep their 0 or null defaults when a key is missing.
 */
package com.meizu.net.lockscreenlibrary.model.internet;

import com.google.gson.annotations.SerializedName;

public class BaseResponse<T> {
    @SerializedName("code")
    public int code = 0;
    @SerializedName("message")
    public String message = null;
    @SerializedName("redirect")
    public String redirect = null;
    @SerializedName("value")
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

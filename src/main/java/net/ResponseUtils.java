package net;

import model.BaseResponse;
import news.util.SignException;

/** Checks a news server reply before its value is used. */
public final class ResponseUtils {

    private ResponseUtils() {
    }

    /** Throws when there is no reply, or when its code is not 200. */
    public static void throwIfNeeded(BaseResponse response) throws SignException {
        if (response == null) {
            throw SignException.of(-100, "no response");
        }
        if (response.code != 200) {
            throw SignException.of(response.code, "code=" + response.code + " message=" + response.message);
        }
    }
}

package com.meizu.net.lockscreenlibrary.manager.utilstool.netutils;

/**
 * A failed request as INetCallBack.fail receives it. Either the server answered with a code other
 * than OK (serverError, with the server's code, message, body and redirect), or the call itself
 * failed (netProblem / serverUnOauth, with the HTTP status or 0 and a readable message).
 */
public class NetError {

    private int code;
    private String message;
    private String jsonString;
    private boolean serverError;
    private String url;
    private String reDirectUrl;
    private boolean more;
    private boolean netProblem;
    private boolean serverUnOauth;

    private NetError() {
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public boolean isServerError() {
        return serverError;
    }

    @Override
    public String toString() {
        return "NetError{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", serverError=" + serverError +
                ", netProblem=" + netProblem +
                ", serverUnOauth=" + serverUnOauth +
                ", url='" + url + '\'' +
                ", reDirectUrl='" + reDirectUrl + '\'' +
                ", more=" + more +
                ", jsonString='" + jsonString + '\'' +
                '}';
    }

    public static class Builder {

        private final NetError error = new NetError();

        public static Builder builder() {
            return new Builder();
        }

        public Builder buildCode(int code) {
            error.code = code;
            return this;
        }

        public Builder buildMessage(String message) {
            error.message = message;
            return this;
        }

        public Builder buildJsonString(String jsonString) {
            error.jsonString = jsonString;
            return this;
        }

        public Builder buildServerError(boolean serverError) {
            error.serverError = serverError;
            return this;
        }

        public Builder buildUrl(String url) {
            error.url = url;
            return this;
        }

        public Builder buildReDirectUrl(String reDirectUrl) {
            error.reDirectUrl = reDirectUrl;
            return this;
        }

        public Builder buildMore(boolean more) {
            error.more = more;
            return this;
        }

        public Builder buildNetProblem(boolean netProblem) {
            error.netProblem = netProblem;
            return this;
        }

        public Builder buildServerUnOauth(boolean serverUnOauth) {
            error.serverUnOauth = serverUnOauth;
            return this;
        }

        public NetError build() {
            return error;
        }
    }
}

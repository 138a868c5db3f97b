/*
 * Unchecked exception that carries a numeric error code and a propertiesKey flag for
 * NetRetrofitErrorHelper to classify failures; constructors taking a code set both fields by
 * chaining to the three- or four-argument forms.
 */
package com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.retrofit;

public class NetRetrofitException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    //错误码
    private int errorCode;
    /**
     * Starts true and stays true unless a constructor or setter given an explicit flag changes it.
     */
    private boolean propertiesKey = true;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(final int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isPropertiesKey() {
        return propertiesKey;
    }

    public void setPropertiesKey(final boolean propertiesKey) {
        this.propertiesKey = propertiesKey;
    }

    /**
     * errorCode stays 0 here and in the message-and-cause constructor, which
     * NetRetrofitErrorHelper treats as a network problem rather than an authorization one.
     */
    public NetRetrofitException(final String detailMessage) {
        super(detailMessage);
    }

    public NetRetrofitException(int errorCode, final String detailMessage) {
        this(errorCode, detailMessage, true);
    }

    public NetRetrofitException(int errorCode, final String detailMessage, final Throwable cause) {
        this(errorCode, detailMessage, cause, true);
    }

    public NetRetrofitException(int errorCode, final String detailMessage, final boolean propertiesKey) {
        super(detailMessage);
        this.setErrorCode(errorCode);
        this.setPropertiesKey(propertiesKey);
    }

    public NetRetrofitException(int errorCode, final String detailMessage, final Throwable cause, final boolean propertiesKey) {
        super(detailMessage, cause);
        this.setErrorCode(errorCode);
        this.setPropertiesKey(propertiesKey);
    }

    public NetRetrofitException(String detailMessage, final Throwable cause) {
        super(detailMessage, cause);
    }
}

package com.meizu.net.lockscreenlibrary.manager.utilstool.netutils;

/**
 * Request method names for INetParams. A request is sent as POST only when its type equals
 * NET_TYPE_POST; the default type is GET.
 */
public class NetConstants {

    public static final String NET_TYPE_GET = "GET";

    public static final String NET_TYPE_POST = "POST";

    public static final String DEFAULT_REQUEST_TYPE = NET_TYPE_GET;
}

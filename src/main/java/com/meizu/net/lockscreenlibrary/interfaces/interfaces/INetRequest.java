package com.meizu.net.lockscreenlibrary.interfaces.interfaces;

/**
 * One network request, built from INetParams and INetCallBack (see INetRequestRetrofitImpl).
 */
public interface INetRequest {

    String request();

    void cancel();

    void release();

    boolean isRequestFinish();

    boolean isCanceled();

    boolean isRelease();

    String getResquestUrl();

    INetCallBack getINetCallBack();

    INetParams getINetParams();
}

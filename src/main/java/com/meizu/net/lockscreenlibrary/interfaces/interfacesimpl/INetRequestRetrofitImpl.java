/*
 * Runs one HTTP request through Retrofit, configured from an INetParams and reporting to an
 * INetCallBack. The constructor copies the request settings into fields. request() then builds the
 * final URL and takes one of two paths: it enqueues an asynchronous call when the callback
 * supplies a return type, and otherwise executes the call synchronously and returns the body text.
 * Asynchronous responses are sorted into redirect, success or failure. A redirect rewrites
 * requestUrl and calls request() again, while success and failure are passed to the callback.
 * callT holds the latest Call, so cancel, isCanceled and getResquestUrl act on the most recent
 * attempt, and release drops the call, the params and the callback.
 */
package com.meizu.net.lockscreenlibrary.interfaces.interfacesimpl;

import android.app.Activity;
import android.text.TextUtils;

import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.interfaces.interfaces.INetCallBack;
import com.meizu.net.lockscreenlibrary.interfaces.interfaces.INetParams;
import com.meizu.net.lockscreenlibrary.interfaces.interfaces.INetRequest;
import com.meizu.net.lockscreenlibrary.manager.NetManager;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.GsonUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.StringUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.LogUtility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.HttpUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.NetConstants;
import com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.NetError;
import com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.retrofit.NetRetrofitControl;
import com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.retrofit.NetRetrofitErrorHelper;
import com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.retrofit.NetRetrofitException;
import com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.retrofit.NetRetrofitUtils;
import com.meizu.net.lockscreenlibrary.model.internet.BaseResponse;

import keyvalue.KeyValuePair;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.reflect.TypeToken;

/**
 * T is the body type that Retrofit produces for callT; the non-string path casts it to
 * BaseResponse.
 */
public class INetRequestRetrofitImpl<T> implements INetRequest {

    /**
     * Reset to false by each request() and set to true when the enqueued call ends in onResponse
     * or onFailure.
     */
    boolean isRequestFinish = false;
    /**
     * Stays true only while the callback's return type is exactly String.class; together with
     * isCache it selects the Retrofit instance through NetRetrofitUtils.get.
     */
    boolean isReturnString = true;
    String requestUrl = "";
    boolean isGetRequest = true;
    /**
     * When true, success hands the callback only the unwrapped value instead of the whole
     * response.
     */
    boolean isReturnValue = false;
    boolean isPublic = true;
    boolean isCache = true;
    /**
     * Forwarded unchanged to every start, success, fail and finish call so the callback can tell a
     * load-more request from a first load.
     */
    boolean isMore = false;
    /**
     * When set, request() registers this object with NetManager against the activity after
     * enqueueing.
     */
    Activity activity;
    boolean isHandleRedirect = true;
    LinkedList<KeyValuePair> pairs;
    /**
     * Replaced on every attempt, including redirect retries, so it always refers to the newest
     * call.
     */
    Call<T> callT;
    INetCallBack mINetCallBack;
    /**
     * Stays null when there is no callback, and a null type makes request() take the synchronous
     * path.
     */
    Type type;
    INetParams mINetParams;

    /**
     * Reads the callback before the params; mINetParams must be non-null because it is
     * dereferenced unconditionally.
     */
    private void init() {
        if (mINetCallBack != null) {
            type = mINetCallBack.getReturnType();
            if (type != String.class) {
                isReturnString = false;
            }
        }

        // Only the exact POST constant switches the request to POST, so any other value, including
        // null, keeps it a GET.
        if (NetConstants.NET_TYPE_POST.equals(mINetParams.getRequestType())) {
            isGetRequest = false;
        }

        requestUrl = mINetParams.getUrl();
        isReturnValue = mINetParams.getDirtectReturnValue();
        isPublic = mINetParams.getIsPublic();
        pairs = mINetParams.getRequestParams();
        isCache = mINetParams.getIsUsedCache();
        isMore = mINetParams.getLoadingMore();
        activity = mINetParams.getActivity();

        isHandleRedirect = mINetParams.getIsHandleRedirect();
    }

    /**
     * init() runs here once, so changes made to the params object afterwards do not reach this
     * request.
     */
    public INetRequestRetrofitImpl(INetParams mINetParams, INetCallBack mINetCallBack) {
        this.mINetCallBack = mINetCallBack;
        this.mINetParams = mINetParams;
        init();
    }

    @Override
    public void cancel() {
        if (callT != null) {
            callT.cancel();
        }
    }

    /**
     * Yields the error code carried by a NetRetrofitException and yields 0 for null or for any
     * other throwable, such as a timeout exception.
     */
    public int getBackErrorCode(Throwable t) {
        int errorcode = 0;
        if (t != null) {
            if (t instanceof NetRetrofitException) {
                NetRetrofitException netRetrofitException = (NetRetrofitException) t;
                errorcode = netRetrofitException.getErrorCode();
            }
        }
        return errorcode;
    }

    @Override
    public INetCallBack getINetCallBack() {
        return mINetCallBack;
    }

    @Override
    public INetParams getINetParams() {
        return mINetParams;
    }

    /**
     * Reads the URL from the Call's underlying request, so it returns an empty string until
     * request() has created a call.
     */
    @Override
    public String getResquestUrl() {
        String resquestUrl = "";
        if (callT != null) {
            resquestUrl = callT.request().url().toString();
        }
        return resquestUrl;
    }

    @Override
    public boolean isCanceled() {
        return callT != null ? callT.isCanceled() : false;
    }

    @Override
    public boolean isRelease() {
        // After release() this is false, because callT, the params and the callback are all nulled
        // there.
        return callT != null && mINetParams != null && mINetCallBack != null;
    }

    @Override
    public boolean isRequestFinish() {
        return isRequestFinish;
    }

    /**
     * The response handlers check mINetCallBack for null, so once this runs a pending response
     * reaches no callback; the call itself is not cancelled here.
     */
    @Override
    public void release() {
        if (callT != null) {
            callT = null;
        }
        if (mINetParams != null) {
            mINetParams = null;
        }
        if (mINetCallBack != null) {
            mINetCallBack = null;
        }
    }

    /**
     * A GET puts pairs into the URL, while a POST builds the URL alone and passes the pairs
     * separately to returnCallT. The asynchronous path returns null; the synchronous path returns
     * the body or an error string.
     */
    @Override
    public String request() {
        String postUrl = "";
        if (isGetRequest) {
            postUrl = HttpUtils.generateGetUrl(isPublic, requestUrl, pairs);
        } else {
            postUrl = HttpUtils.generatePostUrl(isPublic, requestUrl);
        }
        LogUtility.d("log_net_key", postUrl);
        isRequestFinish = false;
        if (type != null) {
            if (mINetCallBack != null) {
                mINetCallBack.start(isMore);
            }
            requestDataT(postUrl);
            if (activity != null) {
                NetManager.addLifeManager(activity, this);
            }
            return null;
        } else {
            return synchRequest(postUrl);
        }

    }

    /**
     * If returnCallT yields null, nothing is enqueued, no callback fires and isRequestFinish stays
     * false.
     */
    protected void requestDataT(final String url) {

        callT = NetRetrofitControl.returnCallT(NetRetrofitUtils.get(isReturnString, isCache), isGetRequest, pairs, url, type);
        if (callT == null) {
            return;
        }
        callT.enqueue(new Callback<T>() {

            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A non-2xx status or a missing body, for example a 204 reply, is turned into a
                // NetRetrofitException and routed through onFailure.
                if (response.isSuccessful() && response.body() != null) {
                    T result = response.body();
                    String jsonString = GsonUtils.toJson(result);

                    LogUtility.d("log_net_key", "url" + url + "---------------" + jsonString);

                    if (isReturnString) {
                        String data = result.toString();
                        //如果isHandleRedirect为true，那么说明是需要处理重定向服务器的，
                        //否则如果只需要把返回的string内容给客户端的话，则不进行此逻辑
                        if (data != null && HttpUtils.getIsRedirect(data) && isHandleRedirect) {
                            String reDirectUrl = HttpUtils.getReirectUrl(data);
                            // An empty redirect target keeps the current URL. request() then
                            // builds a fresh call for the new URL, and finish at the end still
                            // runs for this response.
                            requestUrl = TextUtils.isEmpty(reDirectUrl) ? requestUrl : reDirectUrl;
                            requestUrl = StringUtils.handleQuestionMarkUrl(requestUrl);
                            request();
                        } else if (HttpUtils.getIsSuccess(data)) {
                            if (isReturnValue) {
                                data = HttpUtils.getValue(data);
                            }
                            if (mINetCallBack != null) {
                                mINetCallBack.success(data, isMore);
                            }
                        } else {
                            if (mINetCallBack != null) {
                                NetError error = NetError.Builder.builder().buildCode(HttpUtils.getResponseCode(data)).
                                        buildMessage(HttpUtils.getErrorMessage(data)).buildJsonString(data).
                                        buildServerError(true).
                                        buildUrl(HttpUtils.getCallUrl(call)).buildReDirectUrl(HttpUtils.getReirectUrl(data)).buildMore(isMore).build();
                                mINetCallBack.fail(error);
                            }
                        }
                    } else {
                        // The cast assumes T is a BaseResponse; any other body type throws a
                        // ClassCastException here.
                        BaseResponse responseBean = (BaseResponse) result;
                        if (responseBean != null && HttpUtils.getIsRedirect(responseBean) && isHandleRedirect) {
                            String reDirectUrl = HttpUtils.getReirectUrl(responseBean);
                            requestUrl = TextUtils.isEmpty(reDirectUrl) ? requestUrl : reDirectUrl;
                            requestUrl = StringUtils.handleQuestionMarkUrl(requestUrl);
                            request();
                        } else {
                            if (responseBean == null) {
                                responseBean = new BaseResponse();
                            }
                            if (responseBean != null) {
                                // Fills a missing value with a new instance of the raw type behind
                                // the callback's return type. If that has no public no-arg
                                // constructor, for example an interface such as List, the
                                // exception is swallowed and value stays null.
                                if (responseBean.value == null) {
                                    try {
                                        Object dataObj = TypeToken.get(type).getRawType().newInstance();
                                        responseBean.value = dataObj;
                                    } catch (Exception e) {

                                    }
                                }
                            }
                            // A success flag with a null value is still reported as a failure,
                            // carrying the server's code and message.
                            if (HttpUtils.getIsSuccess(responseBean)) {
                                if (mINetCallBack != null && responseBean.value != null) {
                                    if (isReturnValue) {
                                        mINetCallBack.success(responseBean.value, isMore);
                                    } else {
                                        mINetCallBack.success(responseBean, isMore);
                                    }
                                } else {
                                    if (mINetCallBack != null) {
                                        NetError error = NetError.Builder.builder().buildCode(HttpUtils.getResponseCode(responseBean)).
                                                buildMessage(HttpUtils.getErrorMessage(responseBean)).buildJsonString(GsonUtils.toJson(responseBean)).
                                                buildServerError(true).buildUrl(HttpUtils.getCallUrl(call)).buildReDirectUrl(HttpUtils.getReirectUrl(responseBean)).buildMore(isMore).build();
                                        mINetCallBack.fail(error);
                                    }
                                }

                            } else {
                                if (mINetCallBack != null) {
                                    NetError error = NetError.Builder.builder().buildCode(HttpUtils.getResponseCode(responseBean)).
                                            buildMessage(HttpUtils.getErrorMessage(responseBean)).buildJsonString(GsonUtils.toJson(responseBean)).
                                            buildServerError(true).buildUrl(HttpUtils.getCallUrl(call)).buildReDirectUrl(HttpUtils.getReirectUrl(responseBean)).buildMore(isMore).build();
                                    mINetCallBack.fail(error);
                                }
                            }
                        }
                    }

                    // Runs after success, failure or redirect alike, so the callback's finish
                    // follows its outcome for this response.
                    if (mINetCallBack != null) {
                        mINetCallBack.finish(isMore);
                    }

                } else {
                    // The error body is read once; an IOException while reading leaves the message
                    // empty.
                    String errorString = "";
                    if (response.errorBody() != null) {
                        try {
                            errorString = response.errorBody().string();
                        } catch (IOException e) {
                            errorString = "";
                        }
                    }
                    int code = response.code();

                    Throwable error = new NetRetrofitException(code, errorString);
                    onFailure(call, error);
                }
                // Set after onFailure has already set it on the error path, so the flag is true on
                // both routes.
                isRequestFinish = true;
            }

            @Override
            public void onFailure(Call<T> call1, Throwable t) {
                isRequestFinish = true;
                // A cancelled call reports nothing, not even finish, so a cancelled request leaves
                // the callback without an end signal.
                if (!call1.isCanceled()) {
                    if (mINetCallBack != null) {
                        NetError error = NetError.Builder.builder().buildCode(getBackErrorCode(t)).buildMessage(NetRetrofitErrorHelper.getMessage(t, LockScreenApplicationInit.getAppContext())).buildNetProblem(NetRetrofitErrorHelper.isNetworkProblem(t)).buildServerUnOauth(NetRetrofitErrorHelper.isServerUnOauth(t)).buildUrl(HttpUtils.getCallUrl(call1)).buildMore(isMore).build();
                        mINetCallBack.fail(error);
                        // Keeps the text after the last dot of toString(), so a value like
                        // "pkg.MyCallback@1a2b" is logged as "MyCallback@1a2b".
                        String str = mINetCallBack.toString();

                        LogUtility.e("log_net_key", str.substring(str.lastIndexOf(".") + 1) + ": " + GsonUtils.toJson(error));
                        mINetCallBack.finish(isMore);
                    }
                }
            }
        });
    }

    /**
     * Blocks the calling thread. It returns the body text on success, follows a redirect by
     * recursing with a freshly built URL, returns NetError JSON for a non-2xx status, and returns
     * null when callT is null or any exception occurs.
     */
    public String synchRequest(String postUrl) {
        callT = NetRetrofitControl.returnCallT(NetRetrofitUtils.get(isReturnString, isCache), isGetRequest, pairs, postUrl, type);
        if (callT == null) {
            return null;
        }
        try {
            Response response = callT.execute();
            if (response.isSuccessful()) {
                // A null body throws inside the try, so it ends as a null return.
                String data = response.body().toString();
                if (!StringUtils.isEmpty(data) && HttpUtils.getIsRedirect(data) && isHandleRedirect) {
                    String reDirectUrl = HttpUtils.getReirectUrl(data);
                    // Falls back to the current requestUrl when the redirect target is empty, as
                    // the asynchronous path does.
                    reDirectUrl = (TextUtils.isEmpty(reDirectUrl) ? requestUrl : reDirectUrl);
                    requestUrl = reDirectUrl;
                    requestUrl = StringUtils.handleQuestionMarkUrl(requestUrl);
                    // Follow the redirect with a URL built from the updated request URL
                    String redirectedUrl = isGetRequest
                            ? HttpUtils.generateGetUrl(isPublic, requestUrl, pairs)
                            : HttpUtils.generatePostUrl(isPublic, requestUrl);
                    return synchRequest(redirectedUrl);
                } else {
                    LogUtility.d("log_net_key", data);
                    return data;
                }
            } else {
                // The HTTP status and error body become a NetRetrofitException, so the error JSON
                // is built the same way as in the asynchronous onFailure, except that it uses
                // requestUrl rather than the call's URL.
                NetRetrofitException error = new NetRetrofitException(response.code(), response.errorBody() != null ? response.errorBody().string() : "");
                String errorString = GsonUtils.toJson(NetError.Builder.builder().buildCode(getBackErrorCode(error)).buildMessage(NetRetrofitErrorHelper.getMessage(error, LockScreenApplicationInit.getAppContext())).buildNetProblem(NetRetrofitErrorHelper.isNetworkProblem(error)).buildServerUnOauth(NetRetrofitErrorHelper.isServerUnOauth(error)).buildUrl(requestUrl).buildMore(isMore).build());
                LogUtility.e("log_net_key", errorString);
                return errorString;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

}

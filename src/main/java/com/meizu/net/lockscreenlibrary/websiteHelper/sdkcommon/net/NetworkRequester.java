/*
 * Runs the library's network calls on one shared background thread. Each public method packs its
 * arguments into a Bundle, puts the ResultCallback in msg.obj and posts a Message to a Handler
 * bound to sHandlerThread's Looper. handleMessage branches on msg.what, makes a blocking OkHttp
 * call, parses JSON replies with Gson into ResponseBean wrappers and passes the outcome to
 * callback.postResult. Because everything runs on that single looper, requests are handled one at
 * a time in posting order, and the lazily created OkHttpClient is only used there. downloadFile
 * returns a task id; cancelDownloadFile adds it to a concurrent queue that the download checks
 * before and during the transfer.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.net.data.FloatWidgetBean;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.net.data.OpenAuthorizeBean;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.net.data.ResponseBean;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.net.data.ResultBean;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.net.data.UpdateBean;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.AppInfoUtils;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.CommonUtils;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.DeviceInfoUtils;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.MD5Util;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.NetworkUtil;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.ResultCallback;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.TokenUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkRequester {
    private static final String TAG = "NetworkRequester";

    public static final int CODE_TOKEN_INVALIDATED = 401;
    /**
     * Compared with ResponseBean.getCode() in the public-token branch; a reply with any other code
     * yields a null result there.
     */
    public static final int CODE_OK = 200;

    /**
     * Non-static inner handler, so it reads the enclosing singleton's context, okHttpClient and
     * cancleList. Its constants are the msg.what values set by the public request methods.
     */
    private class NetworkRequestHandler extends Handler {

        public static final int ACTION_OPERATE_PUSH_ID = 1;
        public static final int ACTION_REQUEST_FLOAT_WIDGET = 3;
        public static final int ACTION_DOWNLOAD_SERVICE = 4;
        public static final int ACTION_STRING_REQUEST = 5;
        public static final int ACTION_DOWNLOAD_REQUEST = 6;
        public static final int ACTION_PUBLIC_TOKEN = 7;

        public NetworkRequestHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // The client is created lazily on the first message. Only this looper thread reaches
            // this line, so the check needs no locking.
            if (okHttpClient == null) {
                okHttpClient = new OkHttpClient();
            }
            switch (msg.what) {
                // Exchanges an account token for a client token. The callback gets the decoded
                // value only when the reply code equals CODE_OK. Any exception from the network,
                // the headers or Gson leaves bean null, and a non-null callback is still called.
                case ACTION_PUBLIC_TOKEN: {
                    String url = "https://open.lockscreen.example/oauth/public/token";
                    ResultCallback<OpenAuthorizeBean> callback = (ResultCallback<OpenAuthorizeBean>) msg.obj;
                    Bundle data = msg.getData();
                    OpenAuthorizeBean bean = null;
                    try {
                        // The "" prefix turns a missing Bundle entry into the text "null" instead
                        // of passing a null value to FormBody.add.
                        FormBody formBody = new FormBody.Builder()
                                .add("access_token", "" + data.getString("token"))
                                .add("client_id", "" + data.getString("clientId"))
                                .add("redirect_uri", "" + data.getString("redirectUri"))
                                .build();
                        Request request = new Request.Builder()
                                .headers(getHeaders(context)).post(formBody)
                                .url(url).build();

                        // execute() blocks the handler thread, so every later queued message waits
                        // until this call returns.
                        String result = okHttpClient.newCall(request).execute().body().string();
                        Log.d(TAG, url + ">>" + result);
                        Type type = new TypeToken<ResponseBean<OpenAuthorizeBean>>() {
                        }.getType();
                        ResponseBean<OpenAuthorizeBean> responseBean = (new Gson()).fromJson(result, type);
                        if (responseBean != null && responseBean.getCode() == CODE_OK) {
                            bean = responseBean.getValue();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, url + ">>" + e);
                    }
                    if (callback != null) {
                        callback.postResult(bean);
                    }
                    return;
                }

                // Registers or unregisters a push id. Unlike the other POST branches, this request
                // carries no getHeaders headers.
                case ACTION_OPERATE_PUSH_ID: {
                    ResultCallback<Boolean> callback = (ResultCallback<Boolean>) msg.obj;
                    Bundle data = msg.getData();
                    String pushId = data.getString("pushId");
                    boolean register = data.getBoolean("register");


                    String url;
                    Map<String, String> params = new HashMap<>();
                    // Registration sends the app, SDK, device and OS details. Deregistration sends
                    // only the pushId.
                    if (register) {
                        String packageName = context.getPackageName();
                        String appVersion = "" + AppInfoUtils.getPackageInfo(context, packageName).versionCode;
                        params.put("pushId", "" + pushId);
                        params.put("packageName", "" + packageName);
                        //appVersion + sdkVersion
                        params.put("appVersion", "" + appVersion);
                        params.put("sdkVersion", "24070000");
                        params.put("deviceModel", "" + DeviceInfoUtils.getModel());
                        params.put("androidVersion", "" + Build.VERSION.RELEASE);
                        params.put("flymeVersion", "" + Build.DISPLAY);
                        url = "https://push.lockscreen.example/compaign/system/push/up";
                    } else {
                        params.put("pushId", pushId);
                        url = "https://push.lockscreen.example/compaign/system/push/delete";
                    }
                    // The sign is computed over the map before "sign" itself is added, so the sign
                    // is never part of its own input. Every entry, sign included, is then copied
                    // into the form body.
                    params.put("sign", "" + TokenUtil.createToken(params, "<push-sign-salt>"));
                    FormBody.Builder builder = new FormBody.Builder();
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        builder.add(entry.getKey(), entry.getValue());
                    }
                    boolean isSuccess = false;
                    try {

                        Request request = new Request.Builder().url(url).post(builder.build()).build();

                        String result = okHttpClient.newCall(request).execute().body().string();
                        Log.d(TAG, url + ">>" + result);
                        Type type = new TypeToken<ResponseBean<ResultBean>>() {
                        }.getType();
                        ResponseBean<ResultBean> responseBean = (ResponseBean<ResultBean>) (new Gson()).fromJson(result, type);
                        // Success depends only on the value's isSuccess flag; the reply code is
                        // not checked in this branch. Any failure leaves false.
                        if (responseBean != null && responseBean.getValue() != null) {
                            isSuccess = responseBean.getValue().isSuccess();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, url + ">>" + e);
                    }

                    if (callback != null) {
                        callback.postResult(isSuccess);
                    }
                    return;

                }

                // Passes the whole ResponseBean, code included, to the callback. The caller must
                // check the code itself; bean is null when the request or parsing throws.
                case ACTION_REQUEST_FLOAT_WIDGET: {
                    String url = "https://act.lockscreen.example/api/activity/entry";
                    ResultCallback<ResponseBean<FloatWidgetBean>> callback = (ResultCallback<ResponseBean<FloatWidgetBean>>) msg.obj;
                    ResponseBean<FloatWidgetBean> bean = null;
                    try {
                        FormBody formBody = new FormBody.Builder()
                                .add("packageName", "" + context.getPackageName())
                                .build();
                        Request request = new Request.Builder()
                                .headers(getHeaders(context)).post(formBody)
                                .url(url).build();

                        String result = okHttpClient.newCall(request).execute().body().string();
                        Log.d(TAG, url + ">>" + result);
                        Type type = new TypeToken<ResponseBean<FloatWidgetBean>>() {
                        }.getType();
                        bean = (ResponseBean<FloatWidgetBean>) (new Gson()).fromJson(result, type);
                    } catch (Exception e) {
                        Log.e(TAG, url + ">>" + e);
                    }

                    if (callback != null) {
                        callback.postResult(bean);
                    }
                    return;
                }

                // Download in two steps. First it POSTs to the upgrade endpoint to get a download
                // URL. It then fetches that URL into filePath. The callback gets null unless both
                // steps complete.
                case ACTION_DOWNLOAD_SERVICE: {
                    String url = "https://act.lockscreen.example/api/upgrade";
                    ResultCallback<File> callback = (ResultCallback<File>) msg.obj;
                    Bundle data = msg.getData();
                    String filePath = data.getString("filePath");
                    int version = data.getInt("version");
                    String packageName = data.getString("packageName");
                    File file = null;
                    // The MD5 input is the package name, the decimal version and the fixed salt
                    // string joined with no separator. For example, "com.x" with version 5 starts
                    // the input with "com.x5". The hex digest is lowercased.
                    String sign = MD5Util.MD5Encode(packageName + version + "<upgrade-sign-salt>").toLowerCase();
                    FormBody formBody = new FormBody.Builder()
                            .add("packageName", "" + packageName)
                            .add("version", "" + version)
                            .add("sign", sign)
                            .build();
                    try {
                        Request request = new Request.Builder()
                                .headers(getHeaders(context)).post(formBody)
                                .url(url).build();

                        String result = okHttpClient.newCall(request).execute().body().string();
                        Log.d(TAG, url + ">>" + result);
                        Type type = new TypeToken<ResponseBean<UpdateBean>>() {
                        }.getType();
                        ResponseBean<UpdateBean> bean = (ResponseBean<UpdateBean>) (new Gson()).fromJson(result, type);
                        // The second request is only made when the reply carries a non-empty URL.
                        // Otherwise file stays null without an error being logged.
                        if (bean != null && bean.getValue() != null && !TextUtils.isEmpty(bean.getValue().getUrl())) {
                            url = bean.getValue().getUrl();
                            if (!url.startsWith("http")) {
                                url = "https://" + url;
                            }
                            request = new Request.Builder()
                                    .headers(getHeaders(context))
                                    .url(url).build();
                            Response downloadResponse = okHttpClient.newCall(request).execute();
                            // A non-2xx reply closes the body and throws. The catch below turns
                            // this into a null result instead of writing an error page to disk.
                            if (!downloadResponse.isSuccessful()) {
                                downloadResponse.body().close();
                                throw new IOException("download status " + downloadResponse.code());
                            }
                            InputStream inputStream = downloadResponse.body().byteStream();
                            // The stream and the target file from CommonUtils.createFile are
                            // handed to ConnectionResultUtils.getResultFile, and its return value
                            // becomes the callback result.
                            file = ConnectionResultUtils.getResultFile(inputStream, CommonUtils.createFile(filePath));
                        }

                    } catch (Exception e) {
                        Log.e(TAG, url + ">>" + e);
                    }
                    if (callback != null) {
                        callback.postResult(file);
                    }
                    return;
                }

                // Plain GET returning the body text. OkHttp's execute does not throw on 4xx or 5xx
                // statuses, so error-page bodies are returned as-is. Only exceptions leave result
                // null.
                case ACTION_STRING_REQUEST: {
                    ResultCallback<String> callback = (ResultCallback<String>) msg.obj;
                    Bundle data = msg.getData();
                    String url = data.getString("url");
                    String result = null;
                    try {
                        Request request = new Request.Builder()
                                .get()
                                .url(url)
                                .build();
                        result = okHttpClient.newCall(request).execute()
                                .body().string();
                        Log.d(TAG, url + ">>" + result);
                    } catch (Exception e) {
                        Log.e(TAG, url + ">>" + e);
                    }
                    if (callback != null) {
                        callback.postResult(result);
                    }
                    return;

                }
                // Progress protocol sent through the callback. Pair(0,0) means started, (n,total)
                // is progress while n < total, and (total,total) means done. (0,-1) means failed
                // or no usable length. (-1,total) means cancelled mid-transfer. A task cancelled
                // before it starts returns with no callback at all.
                case ACTION_DOWNLOAD_REQUEST: {
                    //call ResultCallback.postResult(Pair(downloadedSize, contentSize))
                    ResultCallback<Pair<Integer, Integer>> callback = (ResultCallback<Pair<Integer, Integer>>) msg.obj;
                    Bundle data = msg.getData();
                    String url = data.getString("url");
                    String filePath = data.getString("filePath");
                    long taskId = data.getLong("taskId");
                    try {
                        // A return inside this try still runs the outer finally, so the task id is
                        // removed from cancleList on every exit path.
                        if (cancleList.contains(taskId)) {
                            return;
                        }
                        if (callback != null) {
                            callback.postResult(Pair.create(0, 0));
                        }
                        Request request = new Request.Builder()
                                .url(url).build();
                        Response response = okHttpClient.newCall(request).execute();
                        // contentLength() is -1 when the server sends no length. That case, an
                        // empty body and any non-200 status are all rejected before a file is
                        // created.
                        int contentLength = (int) response.body().contentLength();
                        if (contentLength <= 0 || response.code() != 200) {
                            Log.e(TAG, url + ">>" + contentLength + ">>" + response.code());
                            response.body().close();
                            if (callback != null) {
                                callback.postResult(Pair.create(0, -1));
                            }
                            return;
                        }
                        File file = CommonUtils.createFile(filePath);
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        InputStream inputStream = response.body().byteStream();
                        inputStream = new BufferedInputStream(inputStream);
                        BufferedOutputStream outputStream = new BufferedOutputStream(fileOutputStream);
                        byte[] bytes = new byte[BUFFER_SIZE];
                        int length;
                        int totalLength = 0;
                        try {
                            // read returns -1 at end of stream, which ends the loop. Cancellation
                            // is checked once per chunk, so it takes effect after at most one more
                            // buffer.
                            while ((length = inputStream.read(bytes)) > 0) {
                                if (cancleList.contains(taskId)) {
                                    if (callback != null) {
                                        callback.postResult(Pair.create(-1, contentLength));
                                    }
                                    return;
                                }
                                outputStream.write(bytes, 0, length);
                                totalLength += length;
                                // Example with contentLength 10000 and full 4096-byte reads: the
                                // loop posts (4096,10000) and (8192,10000). The third read reaches
                                // 10000, which is not below the total, so the final (10000,10000)
                                // is posted once after flush.
                                if (callback != null && totalLength < contentLength) {
                                    callback.postResult(Pair.create(totalLength, contentLength));
                                }
                            }
                            outputStream.flush();
                            if (callback != null) {
                                callback.postResult(Pair.create(contentLength, contentLength));
                            }
                        } finally {
                            // Closing the buffered wrappers also closes the response stream and
                            // the FileOutputStream they wrap. This runs on success, on cancel and
                            // on exceptions.
                            CommonUtils.safeClose(inputStream);
                            CommonUtils.safeClose(outputStream);
                        }

                    } catch (Exception e) {
                        // Failures after the transfer starts are reported as (0,-1), the same as a
                        // bad status or a missing length.
                        Log.e(TAG, url + ">>" + e);
                        if (callback != null) {
                            callback.postResult(Pair.create(0, -1));
                        }
                    } finally {
                        cancleList.remove(taskId);
                    }
                    return;
                }
            }

        }
    }


    /**
     * Target of every public request method. Its looper is sHandlerThread's.
     */
    private Handler theadHandler;
    /**
     * Concurrent queue because cancelDownloadFile adds ids from caller threads while the handler
     * thread reads and removes them.
     */
    private ConcurrentLinkedQueue<Long> cancleList = new ConcurrentLinkedQueue<>();
    private OkHttpClient okHttpClient;
    /**
     * Static thread shared by the process. It is started on first construction and never stopped
     * here.
     */
    public static final HandlerThread sHandlerThread = new HandlerThread(TAG);

    /**
     * Holder idiom: the instance is built when SingletonContainer is first initialized, and the
     * JVM runs class initialization once.
     */
    public static NetworkRequester getInstance() {
        return SingletonContainer.instance;
    }


    private static class SingletonContainer {
        @SuppressLint("StaticFieldLeak")
        private static NetworkRequester instance = new NetworkRequester();
    }

    private Context context;

    /**
     * The thread is started only if it is not already alive. HandlerThread.getLooper blocks until
     * the thread has prepared its looper, so the handler is always bound to a live looper.
     */
    private NetworkRequester() {
        if (!sHandlerThread.isAlive()) {
            sHandlerThread.start();
        }
        theadHandler = new NetworkRequestHandler(sHandlerThread.getLooper());
        // The context is read once here. Every request, header and package lookup later uses this
        // captured value.
        context = LockScreenApplicationInit.getAppContext();
    }

    /**
     * Builds the common request headers again for each call. It is only called inside the
     * handler's try blocks, so a failing lookup or a null header value ends that request with the
     * branch's failure result.
     */
    private Headers getHeaders(Context context) {
        return new Headers.Builder().add("os", "" + Build.VERSION.RELEASE)
                .add("Accept-Language", DeviceInfoUtils.getAcceptLanguage())
                .add("firmware", Build.DISPLAY)
                .add("device_model", DeviceInfoUtils.getModel())
                .add("vc", "" + AppInfoUtils.getPackageVersionCode(context, context.getPackageName()))
                .add("net", NetworkUtil.getNetWorkType(context)).build();
    }

    /**
     * 注册或注销pushId
     *
     * @param pushId
     * @param register 为true时注册,否则注销
     */
    public void operatePushId(String pushId, boolean register, ResultCallback<Boolean> callback) {
        // The callback travels in msg.obj and is cast in handleMessage without a type check, so
        // its type must match the action's expected result.
        Message msg = Message.obtain(theadHandler, NetworkRequestHandler.ACTION_OPERATE_PUSH_ID);
        Bundle data = new Bundle();
        data.putString("pushId", pushId);
        data.putBoolean("register", register);
        msg.setData(data);
        msg.obj = callback;
        theadHandler.sendMessage(msg);

    }

    /**
     * 请求悬浮窗信息
     */
    public void requestFloatWidget(ResultCallback<ResponseBean<FloatWidgetBean>> callback) {
        // No arguments: the package name is read from the stored context when the message is
        // handled.
        Message msg = Message.obtain(theadHandler, NetworkRequestHandler.ACTION_REQUEST_FLOAT_WIDGET);
        msg.obj = callback;
        theadHandler.sendMessage(msg);
    }

    /**
     * 以GET请求url并返回响应字符串
     */
    public void requestString(String url, ResultCallback<String> callback) {
        // url is read back on the handler thread. A malformed URL makes Request.Builder throw
        // there, and the callback receives null.
        Message msg = Message.obtain(theadHandler, NetworkRequestHandler.ACTION_STRING_REQUEST);
        Bundle data = new Bundle();
        data.putString("url", url);
        msg.setData(data);
        msg.obj = callback;
        theadHandler.sendMessage(msg);
    }

    /**
     * 下载service
     *
     * @param packageName service包名
     * @param version     要下哪个版本
     * @param filePath    本地保存地址
     */
    public void downloadService(String packageName, int version, String filePath, ResultCallback<File> callback) {
        // Results arrive via callback.postResult: the saved File, or null if either request fails.
        Message msg = Message.obtain(theadHandler, NetworkRequestHandler.ACTION_DOWNLOAD_SERVICE);
        Bundle data = new Bundle();
        data.putString("packageName", packageName);
        data.putInt("version", version);
        data.putString("filePath", filePath);
        msg.setData(data);
        msg.obj = callback;
        theadHandler.sendMessage(msg);
    }

    /**
     * Chunk size for download reads, which also sets how often progress is posted.
     */
    public static final int BUFFER_SIZE = 1024 * 4;

    /**
     * 下载文件
     */
    public long downloadFile(String url, String filePath, ResultCallback<Pair<Integer, Integer>> callback) {
        Message msg = Message.obtain(theadHandler, NetworkRequestHandler.ACTION_DOWNLOAD_REQUEST);
        Bundle data = new Bundle();
        // The id is the URL's hash plus the first long from a time-seeded Random; the sum may
        // wrap. Math.abs leaves Long.MIN_VALUE unchanged, so the id is non-negative except in that
        // one case.
        long taskId = Math.abs(url.hashCode() + new Random(System.currentTimeMillis()).nextLong());
        data.putLong("taskId", taskId);
        data.putString("url", url);
        data.putString("filePath", filePath);
        msg.setData(data);
        msg.obj = callback;
        theadHandler.sendMessage(msg);
        // Returned before the download starts, so the caller can pass it to cancelDownloadFile at
        // any time.
        return taskId;
    }

    /**
     * Trades the user's account token for a token of the page's client (null on failure).
     */
    public void getPublicToken(String token, String clientId, String redirectUri, ResultCallback<OpenAuthorizeBean> callback) {
        // The three strings are sent as access_token, client_id and redirect_uri form fields by
        // the handler.
        Message msg = Message.obtain(theadHandler, NetworkRequestHandler.ACTION_PUBLIC_TOKEN);
        Bundle data = new Bundle();
        data.putString("token", token);
        data.putString("clientId", clientId);
        data.putString("redirectUri", redirectUri);
        msg.setData(data);
        msg.obj = callback;
        theadHandler.sendMessage(msg);
    }

    /**
     * Takes effect at the next check, either before the request starts or between read chunks. The
     * handler removes the id when that task finishes.
     */
    public void cancelDownloadFile(long taskId) {
        cancleList.add(taskId);
    }

    /**
     * Exposes the shared worker looper so callers can post their own work to the same thread that
     * handles these requests.
     */
    public Looper getLooper() {
        return theadHandler.getLooper();
    }
}

/*
 * Builds a single data request from a URL, cache key, parameters, decoder name and response class,
 * runs it off the main thread, and hands the outcome to a ResponseCallback on the main thread.
 * request() posts work to the shared executor, and that work calls getRsp. getRsp adds the model
 * and OS version parameters, creates the decoder, and then chooses cache or network according to
 * readCacheCtrl. Call the setters before request(), because the background task reads these fields
 * only when it runs.
 */
package com.meizu.advertise.api;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.meizu.advertise.log.AdLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import data.DataRequest;
import data.ResponseCallback;
import data.ResponseDecoder;
import data.DataResponse;

import executor.ExecutorManager;
import executor.MainThreadExecutor;

import util.DeviceInfo;
import util.BackgroundTask;

import decoder.DecodeClassResolver;

public class CommonRequest {

    /**
     * When a caller supplies this map through setPara, fillCommonParaIfNeed writes into that same
     * map object.
     */
    private Map<String, String> para;

    private String decodeClazz;

    private Class rspClazz;

    private String baseUrl;

    private String cacheKey;

    private ResponseCallback callback;

    /**
     * Passed unchanged to every awaitWithTimeout call.
     */
    private int timeout = -1;

    private Executor executor;


    /**
     * 1 reads only the cache, 2 reads only the network, 3 tries the cache first, and any other
     * value tries the network first and falls back to the cache.
     */
    private int readCacheCtrl;

    /**
     * When false, the request is sent with exactly the parameters given, without model or
     * os_version.
     */
    private boolean fillCommonPara;

    public CommonRequest() {
        executor = ExecutorManager.getInstance().getExecutor();
        // 4 matches no listed mode, so the HTTP_FIRST branch applies
        this.readCacheCtrl = 4;
        this.fillCommonPara = true;
    }

    private void fillCommonParaIfNeed() {

        if (!fillCommonPara) {
            return;
        }

        // With no parameters set, a map sized for the two common keys is created here.
        if (para == null) {
            para = new HashMap<>(2);
        }
        // Keys the caller has already set are kept, so a caller-supplied model or os_version wins.
        if (!para.containsKey("model")) {
            para.put("model", getModel());
        }

        if (!para.containsKey("os_version")) {
            para.put("os_version", Build.VERSION.RELEASE);
        }

    }

    private String genCacheKey(String prefix, String suffix) {

        // A null prefix yields a null cache key. A null suffix is still concatenated, so
        // ("banner", null) gives "banner_null".
        if (prefix == null) {
            return null;
        }

        return prefix + "_" + suffix;
    }


    private static String getModel() {
        // The empty-string concatenation turns the model code, whatever its type, into a String.
        return "" + DeviceInfo.getModelCode();
    }


    private DataResponse<Object> getRsp(int readCacheCtrl) throws Exception {
        if (AdManager.getContext() != null) {
            AdLog.d("contex is not null");
        } else {
            AdLog.d("contex is  null");
        }

        DataRequest request = new DataRequest(baseUrl, cacheKey);
        // The decoder class is resolved before the parameters are filled. The instance is created
        // below with newInstance, which needs a no-argument constructor; any failure is thrown out
        // to request() and reaches onError.
        Class decoderClazz = DecodeClassResolver.resolve(decodeClazz).getDecoderClass();
        fillCommonParaIfNeed();
        request.setPara(para);


        request.setDecoder((ResponseDecoder) decoderClazz.newInstance());


        request.setRspClass(rspClazz);

        switch (readCacheCtrl) {
            case 3: { // CACHE_FIRST
                DataResponse<Object> rsp = request.readCache();

                // On a cache miss the caller waits for the network, bounded by timeout.
                if (rsp == null) { //cache miss
                    BackgroundTask<DataResponse<Object>> mTask = new BackgroundTask<>(request);
                    AdLog.d("[request][dispatch][CACHE_FIRST] no cache; Try read from network:  cache key =  " + cacheKey);
                    return mTask.awaitWithTimeout(timeout);
                }
                AdLog.d("[request][dispatch][CACHE_FIRST] read cache success: rsp = " + rsp + "; cache key =  " + cacheKey + ":" + request.tag);

                // On a cache hit the cached response is returned at once, and a network refresh
                // for the same request starts on the main looper 8000 ms later. An error in that
                // refresh is only logged and never reaches the callback.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    try {
                        AdLog.d("[request][dispatch][CACHE_FIRST] Executing delayed network request after 8 seconds:" + request.tag);

                        BackgroundTask<DataResponse<Object>> mTask = new BackgroundTask<>(request);
                        mTask.onPrepare();

                    } catch (Exception e) {
                        AdLog.e("[request][dispatch][CACHE_FIRST] Delayed request error: " + e.getMessage());
                    }
                }, 8000);
                return rsp;
            }
            case 1: { // CACHE_ONLY
                DataResponse<Object> rsp = request.readCache();
                AdLog.d("[request][dispatch][CACHE_ONLY] read cache: rsp = " + rsp + "; cache key =  " + cacheKey);
                // This may return null; request() then throws on getData, and the exception is
                // delivered through onError.
                return rsp;
            }
            // This default branch comes before case 2 in the source, but Java still matches 2 to
            // its own case. Only values other than 1, 2 and 3 land here.
            default: { // HTTP_FIRST
                BackgroundTask<DataResponse<Object>> mTask = new BackgroundTask<>(request);
                try {
                    DataResponse<Object> rsp = mTask.awaitWithTimeout(timeout);
                    AdLog.d("[request][dispatch][HTTP_FIRST] read network success: rsp = " + rsp + "; cache key =  " + cacheKey);
                    return rsp;
                } catch (Throwable e) {
                    DataResponse<Object> rsp = request.readCache();
                    AdLog.d("[request][dispatch][HTTP_FIRST] read cache: rsp = " + rsp + "; cache key =  " + cacheKey + "; timeout = " + timeout + "; due to :" + e);
                    if (rsp == null) {
                        throw e;
                    }
                    return rsp;
                }
            }
            case 2: { // HTTP_ONLY
                BackgroundTask<DataResponse<Object>> mTask = new BackgroundTask<>(request);
                DataResponse<Object> rsp = mTask.awaitWithTimeout(timeout);
                AdLog.d("[request][dispatch][HTTP_ONLY] rsp = " + rsp);
                return rsp;
            }
        }
    }

    public static CommonRequest newInstance() {
        return new CommonRequest();
    }

    private void runOnMainThread(Runnable runnable) {
        MainThreadExecutor.getInstance().execute(runnable);
    }

    /**
     * The work runs on the executor thread, and the result or error is always re-posted to the
     * main thread. The callback field is read when that main-thread task runs, and if it is null
     * the outcome is dropped.
     */
    public void request() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Data, result and the from-cache flag are copied into finals before the
                    // handoff, because the main-thread Runnable can only capture effectively final
                    // locals.
                    DataResponse<Object> rsp = getRsp(readCacheCtrl);
                    final byte[] data = rsp.getData();
                    final Object obj = rsp.getResult();
                    final boolean cache = rsp.isFromCache();

                    AdLog.d("runOnMainThread");
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            AdLog.d("run runOnMainThread");
                            if (callback != null) {
                                AdLog.d("[request][dispatch] callback success; data = " + data + "; obj = " + obj);
                                callback.onSuccess(data, obj, cache);
                            }
                        }
                    });
                } catch (final Throwable e) {
                    e.printStackTrace();
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                AdLog.d("[request][dispatch] timeout = " + timeout + "; callback error: " + e);
                                callback.onError(e);
                            }
                        }
                    });
                }
            }
        });
    }


    public void setBaseUrl(String url) {
        this.baseUrl = url;
    }

    public void setCacheKey(String prefix, String suffix) {
        // For example, ("banner", "42") stores "banner_42".
        this.cacheKey = genCacheKey(prefix, suffix);
    }


    public void setCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    public void setDecodeClass(String clazz) {
        this.decodeClazz = clazz;
    }


    public void setPara(Map<String, String> para) {
        this.para = para;
    }

    public void setReadCacheCtrl(int ctrl) {
        this.readCacheCtrl = ctrl;
    }

    public void setRspClass(Class rspClazz) {
        this.rspClazz = rspClazz;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}

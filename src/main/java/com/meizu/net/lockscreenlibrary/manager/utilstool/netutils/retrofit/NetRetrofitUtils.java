/*
 * Builds and caches the Retrofit service instances used by the library, one for each pairing of
 * response handling (plain strings through the scalars converter, or typed objects through
 * NetRetorfitConverterFactory) and cache use. Each instance gets its own OkHttpClient, built from
 * getUnsafeOkHttpBuilder and configured by configureHttp, which reads the static isUsedCache flag
 * that get sets just before building. Cache-enabled clients share one disk cache and two
 * interceptors that rewrite cache headers depending on whether the device is online, and every
 * client adds an Accept-Language header. clear drops the cached instances so the next get rebuilds
 * them.
 */
package com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.retrofit;

import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.admin.exception.LockRuntimeException;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.LogUtility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.HttpUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.NetworkUtility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.retrofit.progress.ProgressListener;
import com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.retrofit.progress.ProgressResponseBody;

import java.io.File;
import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NetRetrofitUtils {

    private static final String TAG = "net";
    /**
     * Holds whichever Retrofit createRetrofit built last; clear sets it back to null.
     */
    private static Retrofit retrofit;
    private static boolean isUsedCache;
    /**
     * Lazily created services, one per combination of string-versus-typed conversion and cache
     * use; get fills them and clear empties them.
     */
    private static NetRetrofitAPIService retrofitStringAPI;
    private static NetRetrofitAPIService retrofitBeanAPI;
    private static NetRetrofitAPIService retrofitStringCacheAPI;
    private static NetRetrofitAPIService retrofitBeanCacheAPI;

    /**
     * Milliseconds, since configureHttp passes TimeUnit.MILLISECONDS: 30 * 1000 = 30000 ms, that
     * is 30 seconds for connect, read and write.
     */
    private static final long SESSION_TIME_OUT_SECONDS = 30 * 1000;
    private static final long READ_TIME_OUT_SECONDS = 30 * 1000;
    private static final long WRITE_TIME_OUT_SECONDS = 30 * 1000;
    /**
     * 10 * 1024 * 1024 = 10485760 bytes, the size limit of the shared HTTP disk cache.
     */
    private static final long DISK_CACHE_SIZE = 10 * 1024 * 1024;
    /**
     * Created with the first cache-enabled client and shared by all later ones; clear does not
     * reset it.
     */
    private static Cache httpCache;

    private static Interceptor baseInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // 没网强制从缓存读取
            if (!NetworkUtility.isNetworkAvailable(LockScreenApplicationInit.getAppContext())) {
                // Sets no-cache plus a max-stale of 28 * 24 * 60 * 60 = 2419200 seconds, i.e. 28
                // days; online requests skip this block and go out unchanged.
                CacheControl build = new CacheControl.Builder()
                        .noCache().maxStale(28 * 24 * 60 * 60, TimeUnit.SECONDS).build();
                request = request.newBuilder().cacheControl(build).build();
                LogUtility.i(TAG, "intercept:no network ");
            }
            return chain.proceed(request);
        }
    };

    // 设置缓存策略的拦截器
    private static Interceptor rewriteCacheControlInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Added as a network interceptor, so it rewrites only responses fetched over the
            // network, before the cache stores them.
            Response originalResponse = chain.proceed(chain.request());
            if (NetworkUtility.isNetworkAvailable(LockScreenApplicationInit.getAppContext())) {
                return originalResponse.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public ," + "max-age=" + 0)
                        .build();
            } else {
                return originalResponse.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, only-if-cached, max-stale="
                                + (28 * 24 * 60 * 60))
                        .build();
            }
        }
    };

    // 加入请求头的拦截器
    private static Interceptor headInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            // addHeader appends, so a request that already has Accept-Language ends up carrying
            // two values.
            Request newRequest = originalRequest.newBuilder()
                    .addHeader("Accept-Language", Utility.getLanguage())
                    .build();
            // 设置headers
            return chain.proceed(newRequest);
        }
    };

    /**
     * Only the services and retrofit are reset; httpCache and isUsedCache keep their values, so
     * the next get builds new clients around the same disk cache.
     */
    public static void clear() {
        retrofitStringAPI = null;
        retrofitBeanAPI = null;
        retrofitStringCacheAPI = null;
        retrofitBeanCacheAPI = null;
        retrofit = null;
    }

    /**
     * 配置缓存、拦截器、超时时间
     */
    private static OkHttpClient configureHttp(OkHttpClient.Builder builder, ProgressListener progressListener) {

        // Only cache-enabled clients get body-level logging, the disk cache in a folder named http
        // under the app's cache directory, the offline request rewrite and the cache-header
        // network interceptor.
        if (isUsedCache) {
            /*日志监听*/
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // Made once so every cache-enabled client shares one Cache object on that directory.
            if (httpCache == null) {
                File cacheDirectory = new File(LockScreenApplicationInit.getAppContext().getCacheDir(), "http");
                httpCache = new Cache(cacheDirectory, DISK_CACHE_SIZE);
            }
            builder.cache(httpCache);
            // Application interceptors run in the order added: logging first, then the offline
            // rewrite, then the header interceptor added below.
            builder.addInterceptor(interceptor)
                    .addInterceptor(baseInterceptor)
                    .addNetworkInterceptor(rewriteCacheControlInterceptor);
        }

        // Every client, with or without cache, gets the Accept-Language header.
        builder.interceptors().add(headInterceptor);
        builder.connectTimeout(SESSION_TIME_OUT_SECONDS, TimeUnit.MILLISECONDS);
        builder.readTimeout(READ_TIME_OUT_SECONDS, TimeUnit.MILLISECONDS);
        builder.writeTimeout(WRITE_TIME_OUT_SECONDS, TimeUnit.MILLISECONDS);

        return builder.build();
    }

    private static Retrofit createRetrofit(boolean converterFactory, ProgressListener progressListener) {
        // A fresh client is built for every service, and the Retrofit uses HttpUtils.host as base
        // URL, the same prefix NetRetrofitControl strips from request URLs.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(HttpUtils.host)
                .client(configureHttp(getUnsafeOkHttpBuilder(), progressListener));
        // true gives raw String bodies via the scalars converter; false gives parsing into the
        // declared type via the custom factory, which accepts every type.
        if (converterFactory) {
            retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create());
        } else {
            retrofitBuilder.addConverterFactory(NetRetorfitConverterFactory.create());
        }
        retrofit = retrofitBuilder.build();
        return retrofit;

    }

    /**
     * 单例模式获取接口实例，按是否返回字符串及是否使用缓存分别缓存
     */
    public static synchronized NetRetrofitAPIService get(boolean converterFactory, boolean usedCache) {
        // configureHttp reads this one static flag while building a client, so it holds the value
        // from the most recent get().
        isUsedCache = usedCache;

        // Synchronized so two threads cannot both build the same instance; for example get(false,
        // true) creates retrofitBeanCacheAPI with the custom converter and cache setup once, and
        // every later call with those flags returns it until clear.
        if (converterFactory) {
            if (usedCache) {
                if (null == retrofitStringCacheAPI){
                    retrofitStringCacheAPI = createRetrofit(converterFactory, null).create(NetRetrofitAPIService.class);
                }
                return retrofitStringCacheAPI;
            } else {
                if (null == retrofitStringAPI){
                    retrofitStringAPI = createRetrofit(converterFactory, null).create(NetRetrofitAPIService.class);
                }
                return retrofitStringAPI;
            }
        } else {
            if (usedCache) {
                if (null == retrofitBeanCacheAPI){
                    retrofitBeanCacheAPI =createRetrofit(converterFactory, null).create(NetRetrofitAPIService.class);
                }
                return retrofitBeanCacheAPI;
            } else {
                if (null == retrofitBeanAPI){
                    retrofitBeanAPI =createRetrofit(converterFactory, null).create(NetRetrofitAPIService.class);
                }
                return retrofitBeanAPI;
            }
        }
    }

    public static OkHttpClient.Builder getUnsafeOkHttpBuilder() {
        try {
            // Use the platform's default trust managers to validate certificate chains
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            // No key managers are given, so the client presents no certificate of its own.
            sslContext.init(null, trustManagers, new SecureRandom());
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.sslSocketFactory(sslSocketFactory);

            return builder;
        } catch (Exception e) {
            // Any setup failure surfaces as an unchecked LockRuntimeException out of
            // createRetrofit and get.
            throw new LockRuntimeException(e);
        }
    }

    private static class PrograssInterceptor implements Interceptor {
        ProgressListener mProgressListener;

        public PrograssInterceptor(ProgressListener progressListener) {
            this.mProgressListener = progressListener;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Response originalResponse = chain.proceed(chain.request());
            if (mProgressListener == null) return originalResponse;

            return originalResponse.newBuilder()
                    .body(new ProgressResponseBody(originalResponse.body(), mProgressListener))
                    .build();
        }
    }
}

/*
 * Attaches progress listeners to OkHttp traffic. Requests are covered by wrapping their body, and
 * responses by building a new client whose application interceptor wraps every response body. The
 * client passed in is left as it was, and the one listener is shared by every response the
 * returned client receives.
 */
package com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.retrofit.progress;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ProgressHelper {

    public static ProgressRequestBody addProgressRequestListener(RequestBody requestBody, ProgressListener progressListener) {
        return new ProgressRequestBody(requestBody, progressListener);
    }

    public static OkHttpClient addProgressResponseListener(OkHttpClient okHttpClient, final ProgressListener progressListener) {
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());
                // Only the body is replaced; the status and headers of the response are kept.
                return originalResponse.newBuilder().body(new ProgressResponseBody(originalResponse.body(), progressListener)).build();
            }
        };
        OkHttpClient.Builder clientBuilder = okHttpClient.newBuilder();
        clientBuilder.addInterceptor(interceptor);
        return clientBuilder.build();
    }
}

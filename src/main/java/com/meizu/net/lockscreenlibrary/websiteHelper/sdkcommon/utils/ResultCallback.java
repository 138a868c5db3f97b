package com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Receives the result of an asynchronous call. The worker calls postResult from its own thread,
 * and onResult runs on the given handler's thread (the main thread when the handler is null).
 */
public abstract class ResultCallback<T> {

    private final Handler mHandler;

    public ResultCallback(Handler handler) {
        mHandler = handler != null ? handler : new Handler(Looper.getMainLooper());
    }

    public void postResult(final T result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onResult(result);
            }
        });
    }

    protected abstract void onResult(T result);
}

package com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.retrofit.progress;

/**
 * Told of the bytes moved so far while a request or response body is written or read; called on
 * the network thread.
 */
public interface ProgressListener {
    void onProgress(long currentBytes, long contentLength, boolean done);
}

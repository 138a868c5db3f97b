package com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.retrofit.progress;

/**
 * The main-thread side of ProgressListener: a ProgressHandler hands it the values of a
 * ProgressModel.
 */
public interface UIProgressListener {
    void onUIProgress(long currentBytes, long contentLength, boolean done);
}

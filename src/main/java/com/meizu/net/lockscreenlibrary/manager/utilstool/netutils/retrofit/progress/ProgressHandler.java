/*
 * Delivers transfer progress to a listener on the main thread. The constructor binds the handler
 * to the main looper. handleMessage turns START, UPDATE and FINISH messages, each carrying a
 * ProgressModel in obj, into calls to the matching abstract method, which a subclass supplies. The
 * listener is held only weakly, so once it has been collected, later messages are dropped without
 * any call.
 */
package com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.retrofit.progress;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 在主线程中回调
 */
public abstract class ProgressHandler extends Handler {
    public static final int UPDATE = 0x01;
    public static final int START = 0x02;
    public static final int FINISH = 0x03;
    /**
     * Weak so that queued messages do not keep a listener alive after it is gone; it is read
     * afresh on each message.
     */
    private final WeakReference<UIProgressListener> mUIProgressListenerWeakReference;
    public ProgressHandler(UIProgressListener uiProgressListener) {
        super(Looper.getMainLooper());
        mUIProgressListenerWeakReference = new WeakReference<>(uiProgressListener);
    }

    public abstract void progress(UIProgressListener uiProgressListener, long current, long total, boolean done);

    public abstract void start(UIProgressListener uiProgressListener, long current, long total, boolean done);

    public abstract void finish(UIProgressListener uiProgressListener, long current, long total, boolean done);

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case UPDATE: {
                UIProgressListener uiProgressListener = mUIProgressListenerWeakReference.get();
                if (uiProgressListener != null) {
                    // The sender must put a ProgressModel in obj; any other object throws
                    // ClassCastException here, on the main thread.
                    ProgressModel progressModel = (ProgressModel) message.obj;
                    progress(uiProgressListener, progressModel.getCurrentBytes(), progressModel.getContentLength(), progressModel.isDone());
                }
            } break;
            case START: {
                UIProgressListener uiProgressListener = mUIProgressListenerWeakReference.get();
                if (uiProgressListener != null) {
                    ProgressModel progressModel = (ProgressModel) message.obj;
                    start(uiProgressListener, progressModel.getCurrentBytes(), progressModel.getContentLength(), progressModel.isDone());
                }
            } break;
            case FINISH: {
                UIProgressListener uiProgressListener = mUIProgressListenerWeakReference.get();
                if (uiProgressListener != null) {
                    ProgressModel progressModel = (ProgressModel) message.obj;
                    finish(uiProgressListener, progressModel.getCurrentBytes(), progressModel.getContentLength(), progressModel.isDone());
                }
            } break;
            // Codes other than the three constants go to the base Handler, whose default
            // handleMessage does nothing.
            default: {
                super.handleMessage(message);
            } break;
        }
    }

}

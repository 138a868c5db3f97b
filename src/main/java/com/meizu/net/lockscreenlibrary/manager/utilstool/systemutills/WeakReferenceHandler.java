package com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A Handler that holds its listener weakly, so pending messages do not keep a screen or presenter
 * alive; once the listener is gone, messages are dropped.
 */
public class WeakReferenceHandler extends Handler {

    public interface WeakReferenceHandlerListener {
        void handleWeakReferenceMessage(Message msg);
    }

    private final WeakReference<WeakReferenceHandlerListener> mListener;

    /**
     * Runs on the main thread.
     */
    public WeakReferenceHandler(WeakReferenceHandlerListener listener) {
        this(Looper.getMainLooper(), listener);
    }

    public WeakReferenceHandler(Looper looper, WeakReferenceHandlerListener listener) {
        super(looper);
        mListener = new WeakReference<>(listener);
    }

    /**
     * Sends an empty message with this what.
     */
    public boolean sendMessage(int what) {
        return sendEmptyMessage(what);
    }

    @Override
    public void handleMessage(Message msg) {
        WeakReferenceHandlerListener listener = mListener.get();
        if (listener != null) {
            listener.handleWeakReferenceMessage(msg);
        }
    }
}

package com.meizu.net.lockscreenlibrary.utils.bus;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * The event bus behind LiveEventBus: one LiveData a key, made on first use.
 */
public final class LiveEventBusCore {

    private final Map<String, LiveEventChannel<Object>> bus = new HashMap<>();

    private LiveEventBusCore() {
    }

    public static LiveEventBusCore get() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The type only fixes the value type for the caller; one key is one channel whatever the type.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> Observable<T> with(@NonNull String key, @NonNull Class<T> type) {
        LiveEventChannel<Object> channel = bus.get(key);
        if (channel == null) {
            channel = new LiveEventChannel<>();
            bus.put(key, channel);
        }
        return (Observable<T>) channel;
    }

    private static class SingletonHolder {
        private static final LiveEventBusCore INSTANCE = new LiveEventBusCore();
    }

    private static class LiveEventChannel<T> implements Observable<T> {

        private final MutableLiveData<T> liveData = new MutableLiveData<>();
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        /**
         * Number of values set so far; read and written on the main thread only.
         */
        private int version = 0;

        @Override
        public void post(final T value) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                setValue(value);
            } else {
                // Each value is set in turn; LiveData.postValue would keep only the last of a burst.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setValue(value);
                    }
                });
            }
        }

        private void setValue(T value) {
            version++;
            liveData.setValue(value);
        }

        @Override
        public void observe(@NonNull final LifecycleOwner owner, @NonNull final Observer<T> observer) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                addObserver(owner, observer);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        addObserver(owner, observer);
                    }
                });
            }
        }

        private void addObserver(LifecycleOwner owner, final Observer<T> observer) {
            final int startVersion = version;
            liveData.observe(owner, new Observer<T>() {
                // LiveData hands a new observer the value it holds; that one is older than the
                // observer and is skipped.
                @Override
                public void onChanged(T t) {
                    if (version > startVersion) {
                        observer.onChanged(t);
                    }
                }
            });
        }
    }
}

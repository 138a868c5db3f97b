package com.meizu.net.lockscreenlibrary.utils.bus;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

/**
 * One channel of the event bus (LiveEventBus.get). post may be called from any thread; observers
 * are called on the main thread while their owner is at least started, and are removed when it
 * is destroyed.
 */
public interface Observable<T> {

    void post(T value);

    /**
     * Only values posted after this call are delivered, not the one the channel already holds.
     */
    void observe(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer);
}

/*
 * Static entry points returning an Observable channel from LiveEventBusCore's shared instance,
 * keyed by name; the class-only overload keys by the class's full name.
 */
package com.meizu.net.lockscreenlibrary.utils.bus;

import androidx.annotation.NonNull;

public final class LiveEventBus {
    public static <T> Observable<T> get(@NonNull String s, @NonNull Class<T> cls) {
        return LiveEventBusCore.get().with(s, cls);
    }

    public static <T> Observable<T> get(@NonNull String s) {
        // Untyped channels are requested as Object and cast unchecked to T.
        return get(s, (Class<T>) Object.class);
    }

    public static <T extends LiveEvent> Observable<T> get(@NonNull Class<T> cls) {
        return get(cls.getName(), cls);
    }
}

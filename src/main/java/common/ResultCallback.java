package common;

/** The results of the news card loads for one channel, delivered on the main thread. */
public interface ResultCallback<T> {

    /** A load of the given type has started (1 first, 2 change, 3 more, 5 refresh). */
    void onRefresh(int requestType, int channelId);

    /** A load has ended: the items, or the error that ended it. */
    void onResult(T result, Throwable error, int requestType, int channelId);
}

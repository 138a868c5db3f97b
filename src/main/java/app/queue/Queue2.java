/*
 * Minimal queue contract: clear, an emptiness check, offer, and a poll that may throw.
 */
package app.queue;

public interface Queue2<T> {
    void clear();

    boolean isEmpty();

    boolean offer(T t);

    T poll() throws Exception;
}

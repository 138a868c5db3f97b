/*
 * Extends Queue2 with removal by index, which returns an int result.
 */
package app.queue;

public interface IndexedQueue<T> extends Queue2<T> {
    int removeAt(int index);
}

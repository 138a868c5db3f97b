/*
 * Generic callback that either receives a result of type T or reports refusal through disagree.
 */
package com.meizu.net.lockscreenlibrary.interfaces;

public interface ResultCallback<T> {
    void result(T object);

    void disagree();
}

package com.meizu.net.lockscreenlibrary.view.interfaces;

/**
 * Implemented by views that take their data of type T through bindData.
 */
public interface IBindView<T> {
    /**
     * any view should has bindData method to separate view logic and view model logic
     */
    void bindData(T data);
}

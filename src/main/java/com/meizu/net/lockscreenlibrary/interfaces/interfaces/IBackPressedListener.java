/*
 * Single-method hook for objects that take over handling of a back press.
 */
package com.meizu.net.lockscreenlibrary.interfaces.interfaces;

public interface IBackPressedListener {
    void handleBackPressed();
}

/*
 * Declares an empty final class with no fields or methods.
 */
package com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills;

public final class NoOpUtils {
}

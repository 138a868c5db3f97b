/*
 * Declares a final class with no fields or methods, so it holds nothing.
 */
package com.meizu.net.lockscreenlibrary.admin.application;

public final class ApplicationConstants {
}

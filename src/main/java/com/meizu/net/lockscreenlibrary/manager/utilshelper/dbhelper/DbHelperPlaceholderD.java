/*
 * Empty final class in the dbhelper package, declaring no members.
 */
package com.meizu.net.lockscreenlibrary.manager.utilshelper.dbhelper;

public final class DbHelperPlaceholderD {
}

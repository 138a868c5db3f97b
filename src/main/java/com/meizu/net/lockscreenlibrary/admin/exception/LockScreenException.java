/*
 * Checked exception for the lock-screen library that carries a message and an optional cause, and
 * whose toString prints the localized message or an empty string when that message is null.
 */
package com.meizu.net.lockscreenlibrary.admin.exception;

/**
 * 自定义异常（受检）
 */

public final class LockScreenException extends Exception{

    /**
     * 空字符串
     */
    public static final String EMPTY = "";

    public LockScreenException(String msg) {
       super(msg);
    }

    public LockScreenException(String msg, Throwable cause) {
       super(msg, cause);
    }

    /**
     * 判断是否是合法的字符串
     * @param s  需要判定的对象
     * @param <T>
     * @return 如果非法则返回默认的空字符串
     */
    public static <T extends CharSequence> T nullToEmpty(T s){
        // Returns the shared EMPTY string for null and the argument itself otherwise, so toString
        // never prints the word null.
        return (s == null)? (T)EMPTY : s;
    }

    @Override
    public String toString() {
        return "LockScreenException{" +
                " msg='" + nullToEmpty(getLocalizedMessage()) +
                '}';
    }
};

package com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * Null-safe comparison: two nulls are equal, null and any text are not. Any two
     * CharSequences with the same characters are equal, whatever their classes.
     */
    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        if (a instanceof String && b instanceof String) {
            return a.equals(b);
        }
        int length = a.length();
        if (length != b.length()) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (a.charAt(i) != b.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True for null or "". Blank text such as " " is not empty; see isSpace.
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * True for null, "" or text made only of whitespace.
     */
    public static boolean isSpace(String s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Drops the query part ("?" and what follows) of a URL, so a redirect URL can take the
     * request's own parameters again, which HttpUtils.generateGetUrl appends after a new "?".
     * A URL without "?" comes back unchanged; null stays null.
     */
    public static String handleQuestionMarkUrl(String url) {
        if (url == null) {
            return null;
        }
        int index = url.indexOf('?');
        return index < 0 ? url : url.substring(0, index);
    }
}

package news.util;

import android.util.Log;

import news.function.Transformer;

import java.util.Locale;

/**
 * The news SDK's log: each call takes a tag and a message, or a tag and a format with its arguments
 * (String.format). Nothing is written while {@link #enabled} is false.
 */
public final class NewsLog {

    public static boolean enabled = true;

    private static final String PREFIX = "NewsSdk_";

    private NewsLog() {
    }

    private static String format(String format, Object... args) {
        if (format == null || args == null || args.length == 0) {
            return String.valueOf(format);
        }
        try {
            return String.format(Locale.US, format, args);
        } catch (RuntimeException e) {
            return format;
        }
    }

    public static void d(String tag, String format, Object... args) {
        if (enabled) {
            Log.d(PREFIX + tag, format(format, args));
        }
    }

    public static void w(String tag, String format, Object... args) {
        if (enabled) {
            Log.w(PREFIX + tag, format(format, args));
        }
    }

    public static void e(String tag, String format, Object... args) {
        error(tag, format, args);
    }

    public static void e(Throwable e, String tag, String format, Object... args) {
        if (enabled) {
            Log.e(PREFIX + tag, format(format, args), e);
        }
    }

    public static void debug(String tag, String format, Object... args) {
        d(tag, format, args);
    }

    public static void info(String tag, String format, Object... args) {
        if (enabled) {
            Log.i(PREFIX + tag, format(format, args));
        }
    }

    public static void warn(String tag, String format, Object... args) {
        w(tag, format, args);
    }

    public static void warn(Throwable e, String tag, String format, Object... args) {
        if (enabled) {
            Log.w(PREFIX + tag, format(format, args), e);
        }
    }

    public static void error(String tag, String format, Object... args) {
        if (enabled) {
            Log.e(PREFIX + tag, format(format, args));
        }
    }

    public static void log(String tag, String format, Object... args) {
        d(tag, format, args);
    }

    public static void logFormat(String tag, String format, Object... args) {
        d(tag, format, args);
    }

    public static void logError(String tag, String message) {
        error(tag, message);
    }

    public static void logException(Throwable e, String tag, String message) {
        e(e, tag, message);
    }

    /** The text of a value for a log line, made by the given function; "null" for null. */
    public static <T> String stringify(T value, Transformer<T, String> function) {
        if (value == null) {
            return "null";
        }
        return function.apply(value);
    }
}

/*
 * Wraps android.util.Log so that debug, info, warning and verbose output appears only when a debug
 * switch file exists, while error output is always emitted. A null String message is replaced by a
 * fixed placeholder before logging. Varargs messages are concatenated through one shared builder.
 * printStackTrace logs the current call stack frame by frame at error level and also passes it to
 * Log2FileUtil, which writes it to the dated log file.
 */
package com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils;

import android.util.Log;

import com.meizu.net.lockscreenlibrary.admin.constants.PapConstants;
import com.meizu.net.lockscreenlibrary.admin.exception.LockScreenException;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.FileUtils;

public class LogUtility {

    /**
     * Evaluated once when the class loads. Creating or removing the switch file afterwards changes
     * nothing until the process restarts, though code can assign the public field directly.
     */
    public static boolean debug = FileUtils.isFileExists(PapConstants.DEBUG_SWITCH_FILE);
	public static String TEST_TAG = "tester";

	/**
	 * A shared buffer reused across calls; it is only touched inside the synchronized buildString.
	 */
	private static StringBuilder sStringBuilder = new StringBuilder();

	/**
	 * Each argument is appended with String.valueOf semantics, so a null element becomes "null";
	 * for example ("a", 1, null) gives "a1null". A null or empty array yields an empty string.
	 */
	private static synchronized String buildString(Object... message) {
		if (message == null || message.length == 0)
			return "";
		sStringBuilder.setLength(0);
		for (Object o : message) {
			sStringBuilder.append(o);
		}
		return sStringBuilder.toString();
	}

    public static void d(String TAG, Object... message) {
        if (!debug)
            return;
        String s = buildString(message);
        Log.d(TAG, s);
    }

    /**
     * checkMessage runs before the debug check, so a null message is replaced even when nothing is
     * printed.
     */
    public static void d(String TAG, String message) {
        message = checkMessage(message);
        if (!debug)
            return;

        Log.d(TAG, message);
    }

    public static void d(String TAG, Throwable throwable, Object... message) {
        if (!debug)
            return;
        String s = buildString(message);
        Log.d(TAG, s, throwable);

    }

    public static void i(String TAG, String message) {
        message = checkMessage(message);
        if (!debug)
            return;
        Log.i(TAG, message);
    }

    public static void i(String TAG, String message, Throwable throwable) {
        if (!debug)
            return;
        Log.i(TAG, message, throwable);
    }

    public static void w(String TAG, String message) {
        message = checkMessage(message);
        if (!debug) {
            return;
        }
        Log.w(TAG, message);
    }

    public static void w(String TAG, Throwable throwable) {
        if (!debug)
            return;
        Log.w(TAG, throwable);
    }

    public static void w(String TAG, String message, Throwable throwable) {
        if (!debug)
            return;
        Log.w(TAG, message, throwable);
    }

    public static void v(String TAG, String message) {
        message = checkMessage(message);
        if (!debug)
            return;
        Log.v(TAG, message);
    }

    public static void v(String TAG, String message, Throwable throwable) {
        if (!debug)
            return;
        Log.v(TAG, message, throwable);
    }

    /**
     * Error output is not gated by the debug switch.
     */
    public static void e(String TAG, String message) {
        message = checkMessage(message);
        Log.e(TAG, message);
    }

    /**
     * Unlike the single-message overload, this passes a null message to Log unchanged.
     */
    public static void e(String TAG, String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    private static String checkMessage(String message) {
        return message == null ? "msg is null" : message;
    }

    /**
     * Prints the current stack trace with a default tag and message.
     */
    public static void printStackTrace() {
        LogUtility.printStackTrace("CustomizeCenter", "printStackTrace");
    }

    /**
     * Logs the message with the current stack trace and appends it to the log file.
     */
    public static void printStackTrace(String LOG_TAG, String message) {
        Log.e(LOG_TAG, LockScreenException.class.getSimpleName() + ": " + message);
        // A new Throwable captures the call stack at this point; its first frame is this method
        // itself.
        Throwable tr = new Throwable();
        StackTraceElement[] stackArray = tr.getStackTrace();
        if (stackArray != null) {
            for (int i = 0; i < stackArray.length; i++) {
                Log.e(LOG_TAG,
                        "\t at "
                                + stackArray[i].getClassName() + "."
                                + stackArray[i].getMethodName() + "("
                                + stackArray[i].getFileName() + ":"
                                + stackArray[i].getLineNumber() + ")");
            }
            // Writes the same trace to the dated log file through the thread pool, whatever the
            // debug switch says.
            Log2FileUtil.appendCrashInfo2File(LOG_TAG, message, tr);
        }
    }

}

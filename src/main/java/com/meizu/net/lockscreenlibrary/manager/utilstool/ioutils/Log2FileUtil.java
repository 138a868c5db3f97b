/*
 * Writes diagnostic and crash text to files under a Log folder in the lock screen home path, and
 * deletes old daily files. The public append calls hand the work to the shared thread pool. That
 * task opens the target file in append mode and writes a tag plus the message, optionally wrapped
 * with a separator and the app version code. Ordinary logs go to one file per day named yyyyMMdd,
 * while festival logs in debug mode go to a single FestivalLog file. clearExpiredLog compares each
 * file's name with today's name and deletes files older than two weeks.
 */
package com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils;

import android.text.format.DateFormat;

import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.admin.constants.Constants;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.FileUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class Log2FileUtil {
    /**
     * The path ends with a slash, so file names are concatenated directly onto it.
     */
    private static String mLogDir = Constants.NATIVELOCKSCREEN_HOME_PATH + File.separator + "Log/";
    /**
     * This is a count of days, not milliseconds; deleteLogFileIfExpire compares whole days against
     * it.
     */
    private static long TWO_WEEK = 2 * 7;

    /**
     * Runs on a pool thread and puts a timestamp and the tag before the message. Any failure,
     * including a file that cannot be opened, is only printed, so that entry is lost without
     * notice. The writer is closed before the underlying stream.
     */
    private static void appendLog2File(String tag, String logString, boolean isAddHeadInfo) {
        OutputStream os = null;
        OutputStreamWriter osw = null;
        try {
            os = new FileOutputStream(getLogFile(), true);
            osw = new OutputStreamWriter(os);
            osw.write(DateFormat.format("yyyy-MM-dd kk:mm:ss", System.currentTimeMillis()) +
                    " ");
            osw.write(tag + " ");
            String message = isAddHeadInfo ? getLogStringWithHeadInfo(logString) : logString;
            osw.write(message);
            osw.flush();
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Utility.closeIOStream(osw);
            Utility.closeIOStream(os);
        }
    }

    /**
     * Works like appendLog2File but writes a "TAG: " prefix and no timestamp, into the single
     * FestivalLog file.
     */
    private static void appendFestivalLog2File(String tag, String logString, boolean
            isAddHeadInfo) {
        OutputStream os = null;
        OutputStreamWriter osw = null;
        try {
            os = new FileOutputStream(getFestivalLogFile(), true);
            osw = new OutputStreamWriter(os);
            osw.write("TAG: " + tag + " ");
            String message = isAddHeadInfo ? getLogStringWithHeadInfo(logString) : logString;
            osw.write(message);
            osw.flush();
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Utility.closeIOStream(osw);
            Utility.closeIOStream(os);
        }
    }

    /**
     * Makes sure the folder exists, then creates today's file if it is missing. A creation failure
     * is printed and the File is still returned, so the later FileOutputStream open is what fails.
     */
    private static File getLogFile() {
        makeSureLogParentFileExist();
        File file = new File(mLogDir + getTodayLogFileName());
        try {
            if (!file.exists())
                file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    private static File getFestivalLogFile() {
        makeSureLogParentFileExist();
        File file = new File(mLogDir + "FestivalLog");
        try {
            if (!file.exists())
                file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Locale.US keeps the digits ASCII, so the name parses back in deleteLogFileIfExpire whatever
     * the device locale is.
     */
    private static String getTodayLogFileName() {
        String logFileNameDatePattern = "yyyyMMdd";
        SimpleDateFormat sdf = new SimpleDateFormat(logFileNameDatePattern, Locale.US);
        return sdf.format(new Date());
    }

    /**
     * Only direct children of the folder are examined; a missing folder or a failed listing does
     * nothing.
     */
    public static void clearExpiredLog() {
        File logDir = new File(mLogDir);
        if (logDir.exists() && logDir.isDirectory()) {
            File[] files = logDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    deleteLogFileIfExpire(file);
                }
            }
        }
    }

    private static void deleteLogFileIfExpire(File file) {
        try {
            // Log files are named by date (yyyyMMdd); compare their age in days
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
            // Both names parse to midnight, so the difference is a whole number of days. A file
            // named 15 days before today gives 15 > 14 and is deleted, while one 14 days old is
            // kept. Names that do not parse, such as FestivalLog, throw and those files are kept.
            long ageMillis = sdf.parse(getTodayLogFileName()).getTime()
                    - sdf.parse(file.getName()).getTime();
            if (TimeUnit.MILLISECONDS.toDays(ageMillis) > TWO_WEEK) {
                FileUtils.delete(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The result is a dashed separator line, then "verCode: " with the app's version code, then
     * the message, then an empty line.
     */
    private static String getLogStringWithHeadInfo(String logString) {
        StringBuffer sb = new StringBuffer();
        sb.append("----------------------------------------\n");
        StringBuffer sb2 = new StringBuffer();
        sb2.append("verCode: ");
        sb2.append(Utility.getAppVersionCode(LockScreenApplicationInit.getAppContext()));
        sb2.append("\n");
        sb.append(sb2.toString());
        sb.append(logString).append("\n");
        sb.append("\n");
        return sb.toString();
    }

    /**
     * The description comes first, then the full trace of e, then the trace of each cause in turn,
     * following getCause until it returns null.
     */
    private static String getLogStringFromCrashInfo(String description, Throwable e) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        e.printStackTrace(printWriter);
        Throwable cause = e.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        String str = description + "\n" + writer.toString();
        printWriter.close();
        return str;
    }

    /**
     * In debug mode the text is also echoed to logcat under the tag plus "_file". The file write
     * is queued on the shared thread pool so callers never wait for disk I/O. The order of queued
     * entries depends on that pool.
     */
    public static void appendLog(final String tag, final String logString, final boolean
            isAddHeadInfo) {
        if (LogUtility.debug) {
            LogUtility.d(tag + "_file", logString);
        }

        LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                appendLog2File(tag, logString + "\n", isAddHeadInfo);
            }
        });
    }

    public static void appendFestivalLog(final String tag, final String logString, final
    boolean isAddHeadInfo) {
        // In debug mode festival logs go to their own file
        if (LogUtility.debug) {
            LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    appendFestivalLog2File(tag, logString + "\n", isAddHeadInfo);
                }
            });
        } else {
            // Outside debug mode, festival text shares the dated daily file with ordinary logs.
            LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    appendLog2File(tag, logString + "\n", isAddHeadInfo);
                }
            });
        }
    }

    public static void appendCrashInfo2File(final String tag, final String description, final Throwable e) {
        // The trace text is built on the caller's thread and always gets the version header.
        appendLog(tag, getLogStringFromCrashInfo(description, e), true);
    }

    /**
     * If the path exists as a regular file, it is deleted and made again as a directory, so files
     * can later be created under it.
     */
    private static void makeSureLogParentFileExist() {
        File parent = new File(mLogDir);
        if (!parent.exists()) {
            parent.mkdirs();
        }
        if (!parent.isDirectory()) {
            parent.delete();
            parent.mkdirs();
        }
    }
}

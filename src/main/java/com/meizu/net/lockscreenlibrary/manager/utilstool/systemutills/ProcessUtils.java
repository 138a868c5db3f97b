/*
 * Answers which process the app is running in. One name lookup is cached in a static field. The
 * dex check compares the current pid's process name with the package name plus ":dex", and the
 * main-process check is delegated.
 */
package com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public class ProcessUtils {
    private static String sProcessName;

    public static String getProcessName(Context context) {
        // A null result is not cached, so the lookup is tried again on the next call.
        if (sProcessName == null) {
            sProcessName = MainProcessUtil.MainProcessChecker.INSTANCE.getProcessName(context);
        }

        return sProcessName;
    }

    public static boolean isDexProcess(Context context) {
        return TextUtils.equals(getProcessName(context, android.os.Process.myPid()), context.getPackageName() + ":dex");
    }

    public static boolean isMainProcess(Context context) {
        return MainProcessUtil.MainProcessChecker.INSTANCE.isMainProcess(context);
    }

    /**
     * 根据pid获取进程名
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = am.getRunningAppProcesses();
        // Returns "" when the list is unavailable but null when no process has the pid; the dex
        // check treats both as no match.
        if (runningAppProcessInfoList == null)
            return "";

        for (ActivityManager.RunningAppProcessInfo procInfo : runningAppProcessInfoList) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }
}

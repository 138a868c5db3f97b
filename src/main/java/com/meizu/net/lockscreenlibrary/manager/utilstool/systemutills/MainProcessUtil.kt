package com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

/**
 * Which process of the app this is. The main process is the one named like the package; the
 * others (e.g. a web view process) carry a ":suffix".
 */
class MainProcessUtil {

    object MainProcessChecker {

        fun getProcessName(context: Context): String? {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return Application.getProcessName()
            }
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            val pid = Process.myPid()
            return am?.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
        }

        fun isMainProcess(context: Context): Boolean {
            return context.packageName == getProcessName(context)
        }
    }
}

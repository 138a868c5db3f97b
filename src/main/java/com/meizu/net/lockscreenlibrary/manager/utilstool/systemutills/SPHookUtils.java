/*
 * Uses reflection to swap the callback of the main thread's message handler for a proxy. Before
 * certain listed messages are handled, the proxy passes the QueuedWork finisher queue to an
 * ISharedPrefHook, then forwards the message to the original callback. The proxy finds that queue
 * by reflection on first use and acts as a plain pass-through if it cannot. isLowDevice is
 * separate: it compares the device's total memory, read once and cached, with a gigabyte
 * threshold.
 */
package com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.ReflectionUtility;

import java.util.Queue;

/**
 * 拦截ActivityThread中Handler的消息，
 * 在等待QueuedWork完成之前把等待队列交给ISharedPrefHook处理
 */
public class SPHookUtils {
    private static final String TAG = "SPHookUtils";
    // 系统内存，用于判断是否为低内存手机
    private static long sSystemMemory = 0;
    public static final int MEMORY_NUM = 3;
    private static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        if (manager != null) {
            manager.getMemoryInfo(memoryInfo);
        }
        return memoryInfo;
    }

    private static long getSystemTotalMem(Context context) {
        return getMemoryInfo(context).totalMem;
    }

    public static Boolean isLowDevice(int gb){
        if (sSystemMemory == 0) {
            sSystemMemory = getSystemTotalMem(LockScreenApplicationInit.getAppContext());
        }

        // The 1024L makes the product long before it can pass int range. Example: gb = 3 gives
        // 3,221,225,472 bytes, so a device with less total memory than that counts as low.
        long threshold = gb * 1024L * 1024 * 1024;
        return sSystemMemory < threshold;
    }
    /**
     * 主动拦截ActivityThread中的Handler
     */
    public static void tryHookActivityThreadHandler(ISharedPrefHook iSharedPrefHook) {
        boolean hookSuccessFully = false;
        final Object activityThread = ReflectionUtility.reflectStaticMethod("android.app.ActivityThread", "currentActivityThread");
        if (activityThread != null) {
            final Object oH = ReflectionUtility.reflectField("android.app.ActivityThread", activityThread, "mH");
            // If any reflective step returns nothing usable, the handler is left as it was and the
            // log reports false.
            if (oH instanceof Handler) {
                final Object handlerCallback = ReflectionUtility.reflectField("android.os.Handler", oH, "mCallback");
                // The existing callback, possibly null, is kept inside the proxy so that normal
                // handling still follows the hook.
                ActivityThreadHCallbackProxy proxyCallback = new ActivityThreadHCallbackProxy((Handler.Callback) handlerCallback, iSharedPrefHook);
                if (ReflectionUtility.setField(oH, "android.os.Handler", "mCallback", proxyCallback)) {
                    // Support is checked only after the proxy is installed. If the queue cannot be
                    // found, the proxy stays in place but only forwards messages.
                    if (proxyCallback.isSupportHook()) {
                        hookSuccessFully = true;
                    }
                }
            }
        }

        Log.d(TAG, "tryHookActivityThread hookSuccess = " + hookSuccessFully);
    }

    /**
     * 包装ActivityThread中Handler的回调
     */
    private static final class ActivityThreadHCallbackProxy implements Handler.Callback {
        /**
         * Message codes that trigger the hook, compared with msg.what of each message reaching the
         * main handler.
         */
        private static final int PAUSE_ACTIVITY = 101;
        private static final int PAUSE_ACTIVITY_FINISHING = 102;
        private static final int STOP_ACTIVITY_SHOW = 103;
        private static final int STOP_ACTIVITY_HIDE = 104;
        public static final int RECEIVER = 113;
        private static final int SLEEPING = 137;
        private static final int SERVICE_ARGS = 115;
        private static final int STOP_SERVICE = 116;

        private final Handler.Callback mRawCallback;
        private final ISharedPrefHook mISharedPrefHook;

        // API 26以下取QueuedWork.sPendingWorkFinishers，以上取QueuedWork.sFinishers
        private Queue<Runnable> mPendingWorkFinishers;
        private boolean mSupportHook = true;

        ActivityThreadHCallbackProxy(@Nullable Handler.Callback rawCallback, @NonNull ISharedPrefHook iSharedPrefHook) {
            mRawCallback = rawCallback;
            mISharedPrefHook = iSharedPrefHook;
        }

        private void beforeHandleMessage(Message msg) {
            if (!isSupportHook()) {
                return;
            }

            switch (msg.what) {
                case PAUSE_ACTIVITY:
                case PAUSE_ACTIVITY_FINISHING:
                case STOP_ACTIVITY_HIDE:
                case STOP_ACTIVITY_SHOW:
                case RECEIVER:
                case SLEEPING:
                case SERVICE_ARGS:
                case STOP_SERVICE:
                    // Runs before the original callback, so the hook sees the queue before the
                    // message is processed. The queue is non-null here, because isSupportHook
                    // returns true only after storing it.
                    mISharedPrefHook.beforeWaitToFinished(mPendingWorkFinishers);
                    break;
                default:
                    break;
            }
        }

        private boolean afterHandleMessage(Message msg, boolean handled) {
            return handled;
        }

        @Override
        public boolean handleMessage(@NonNull Message msg) {
            beforeHandleMessage(msg);
            // handled will be true, if the returned value of mRawCallback.handleMessage is true.
            // handled will be false, if mRawCallback is null or the returned value of mRawCallback.handleMessage is false.
            boolean handled = mRawCallback != null && mRawCallback.handleMessage(msg);
            // Returning false lets Handler go on to its own handleMessage, so messages the
            // original callback leaves unhandled still reach the main handler's normal code.
            return afterHandleMessage(msg, handled);
        }

        @SuppressWarnings("JavaReflectionMemberAccess")
        boolean isSupportHook() {
            // The reflective lookup repeats until it succeeds or fails once. A failure sets
            // mSupportHook to false for good, and a success caches the queue so later calls skip
            // reflection.
            if (mPendingWorkFinishers == null && mSupportHook) {
                Object queuedWorkObj;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    queuedWorkObj = ReflectionUtility.reflectStaticField("android.app.QueuedWork", "sPendingWorkFinishers");
                } else {
                    queuedWorkObj = ReflectionUtility.reflectStaticField("android.app.QueuedWork", "sFinishers");
                }
                if (queuedWorkObj instanceof Queue) {
                    //noinspection unchecked
                    mPendingWorkFinishers = (Queue<Runnable>) queuedWorkObj;
                } else {
                    mSupportHook = false;
                }
            }
            return mSupportHook;
        }
    }

    /**
     * 等待队列任务完成前的回调接口
     */
    public interface ISharedPrefHook {
        /**
         * Receives the same queue object held in the QueuedWork static field, not a copy.
         */
        void beforeWaitToFinished(Queue<Runnable> pendingWorkFinishers);
    }
}

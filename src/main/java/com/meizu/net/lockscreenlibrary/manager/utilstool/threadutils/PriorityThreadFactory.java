package com.meizu.net.lockscreenlibrary.manager.utilstool.threadutils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Threads named prefix + number ("lockScreen-1", "lockScreen-2", ...) that run at the given
 * Java priority.
 */
public class PriorityThreadFactory implements ThreadFactory {

    private final String mPrefix;
    private final int mPriority;
    private final AtomicInteger mNumber = new AtomicInteger(1);

    public PriorityThreadFactory(String prefix, int priority) {
        mPrefix = prefix;
        mPriority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, mPrefix + mNumber.getAndIncrement());
        thread.setPriority(mPriority);
        return thread;
    }
}

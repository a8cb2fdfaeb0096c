/*
 * Creates named, non-daemon threads at maximum priority for Lottie work, numbering each factory
 * from a counter shared across all instances.
 */
package com.bellavia;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class LottieThreadFactory implements ThreadFactory {
    public static final AtomicInteger poolCounter = new AtomicInteger(1);
    public final ThreadGroup group;
    public final String namePrefix;
    public final AtomicInteger threadCounter = new AtomicInteger(1);

    public LottieThreadFactory() {
        SecurityManager securityManager = System.getSecurityManager();
        // New threads join the security manager's group when one is installed, and otherwise the
        // creating thread's group.
        this.group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
        // Each factory takes the next pool number, so the first one names its threads
        // "lottie-1-thread-1", "lottie-1-thread-2", and a second factory uses "lottie-2-thread-1".
        this.namePrefix = "lottie-" + poolCounter.getAndIncrement() + "-thread-";
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // The final 0L is the requested stack size, and zero leaves that choice to the runtime.
        Thread thread = new Thread(this.group, runnable, this.namePrefix + this.threadCounter.getAndIncrement(), 0L);
        thread.setDaemon(false);
        // 10 equals Thread.MAX_PRIORITY.
        thread.setPriority(10);
        return thread;
    }
}

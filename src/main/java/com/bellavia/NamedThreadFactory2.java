/*
 * Thread factory with two naming schemes, chosen by constructor. With a prefix it makes
 * normal-priority, non-daemon threads named from that prefix and a counter. Without one it names
 * threads from fixed text and the counter and gives each the same ThreadExceptionHandler.
 */
package com.bellavia;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory2 implements ThreadFactory {
    /**
     * Holds a String when kind is 0 and the handler when kind is 1. newThread casts it by kind, so
     * the two must stay paired.
     */
    public final Object prefixOrHandler;
    /**
     * Starts at 1. getAndIncrement keeps the numbers unique even when threads are created
     * concurrently.
     */
    public final AtomicInteger threadNumber;
    public final int kind;

    public NamedThreadFactory2(String prefix) {
        this.kind = 0;
        this.prefixOrHandler = prefix;
        this.threadNumber = new AtomicInteger(1);
    }

    public NamedThreadFactory2() {
        this.kind = 1;
        this.threadNumber = new AtomicInteger(1);
        this.prefixOrHandler = new ThreadExceptionHandler(3);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                int threadNumberValue = this.threadNumber.getAndIncrement();
                // With prefix "upload", the first two names end in "-upload-thread-1" and
                // "-upload-thread-2".
                String threadName = "datadog-" + (String) prefixOrHandler + "-thread-" + threadNumberValue;
                Thread thread = new Thread(runnable, threadName);
                thread.setPriority(5);
                thread.setDaemon(false);
                return thread;
            default:
                Thread thread2 = new Thread(runnable);
                thread2.setName("Split-ParallelTaskExecutor-" + this.threadNumber.getAndIncrement());
                thread2.setUncaughtExceptionHandler((ThreadExceptionHandler) prefixOrHandler);
                return thread2;
        }
    }
}

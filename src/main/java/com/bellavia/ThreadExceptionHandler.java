package com.bellavia;

import io.split.android.client.utils.logger.Logger;

/**
 * Uncaught-exception handler of the Split SDK's parallel task threads (NamedThreadFactory2 kind 1):
 * logs the failure through the Split logger instead of letting it reach the default handler.
 */
public final class ThreadExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final int kind;

    public ThreadExceptionHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        Logger.e("Error in thread: " + thread.getName(), throwable);
    }
}

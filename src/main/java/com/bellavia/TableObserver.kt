package com.bellavia

class TableObserver(tables: Array<String?>, val observer: InvalidationHandler?) :
    InvalidationObserver(tables) {
    /**
     * The handler always runs on the main thread, synchronously when already there so no post
     * delay is added.
     */
    override fun onInvalidated(tables: Set<*>) {
        val executor = MainThreadExecutor.getInstance()
        // The changed table set is not passed on; the handler is only told that an invalidation
        // occurred.
        val runnable = DispatchRunnable4(observer, 1)
        // Run right away on the main thread, otherwise post to it
        if (executor.delegate.isMainThread()) {
            runnable.run()
            return
        }
        executor.postToMainThread(runnable)
    }
}

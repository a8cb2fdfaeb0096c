package com.bellavia

import java.io.Closeable
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher as TaskDispatcher

/**
 * A task dispatcher backed by an Executor, which must be closed once it is no longer used.
 */
abstract class ExecutorDispatcher : TaskDispatcher(), Closeable, AutoCloseable {
    abstract fun getExecutor(): Executor
}

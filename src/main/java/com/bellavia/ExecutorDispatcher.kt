/*
 * A closeable coroutine dispatcher whose subclasses expose their underlying Executor through
 * getExecutor.
 */
package com.bellavia

import java.io.Closeable
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher

abstract class ExecutorDispatcher : CoroutineDispatcher(), Closeable, AutoCloseable {
    abstract fun getExecutor(): Executor
}

package com.bellavia

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch as launchJob

object CoroutineLauncher {
    /**
     * Runs the block (a suspend block on the scope) as a coroutine in [context] and hands its
     * result back as a future, completed through a FutureCompleterState.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launch(context: CoroutineContext, block: Function2<Any?, Any?, Any?>): WeakListenableFuture {
        val completer = FutureCompleterState()
        val future = WeakListenableFuture(completer)
        completer.completer = future
        completer.tag = block.javaClass
        val job = CoroutineScope(context).launchJob {
            try {
                completer.trySetValue((block as suspend (CoroutineScope) -> Any?)(this))
            } catch (t: Throwable) {
                completer.trySetException(t)
            }
        }
        future.addListener({ if (future.isCancelled) job.cancel() }, Runnable::run)
        return future
    }
}

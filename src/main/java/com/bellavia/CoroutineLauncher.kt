package com.bellavia

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch as launchJob

object CoroutineLauncher {
    /**
     * Runs the block (a suspend block on the scope) as a coroutine in [context] and hands its
     * result back as a future (CallbackToFutureAdapter); cancelling the future cancels the coroutine.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launch(context: CoroutineContext, block: Function2<Any?, Any?, Any?>): ListenableFuture<Any?> =
        CallbackToFutureAdapter.getFuture { completer ->
            val job = CoroutineScope(context).launchJob {
                try {
                    completer.set((block as suspend (CoroutineScope) -> Any?)(this))
                } catch (t: Throwable) {
                    completer.setException(t)
                }
            }
            completer.addCancellationListener({ job.cancel() }, Runnable::run)
            block
        }
}

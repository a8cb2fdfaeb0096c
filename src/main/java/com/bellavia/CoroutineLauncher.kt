package com.bellavia

import kotlin.coroutines.CoroutineContext

object CoroutineLauncher {
    /**
     * Wraps the block in a CoroutineTask started with bo3.DEFAULT and hands it back as a future
     * through Encoder.asFuture.
     */
    @JvmStatic
    fun launch(context: CoroutineContext, block: Function2<Any?, Any?, Any?>): WeakListenableFuture =
        Encoder.asFuture(CoroutineTask(context, bo3.DEFAULT, block))
}

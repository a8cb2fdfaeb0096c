package com.bellavia

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * The coroutine body LifecycleLaunchObserver launches on each pause (kind 3): it waits the ready
 * delay in the observer's view-model scope, so a quick pause/resume ends with the scope.
 */
class ReadyDelayCoroutine(
    val owner: Any?,
    val completion: Continuation<Unit>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            3 -> delay(READY_DELAY_MS)
        }
    }

    companion object {
        const val READY_DELAY_MS = 500L
    }
}

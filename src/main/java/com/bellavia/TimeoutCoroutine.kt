package com.bellavia

import kotlin.coroutines.Continuation

/**
 * Coroutine that cancels itself with a timeout exception when run after [time] milliseconds.
 */
class TimeoutCoroutine<T>(
    @JvmField val time: Long,
    uCont: Continuation<T>
) : ScopeCoroutine<T>(uCont, uCont.context), Runnable {

    override fun nameString(): String = "${super.nameString()}(timeMillis=$time)"

    override fun run() {
        // The delay is resolved before cancelling so the timeout fires in the coroutine's own
        // context.
        resolveDelay(context)
        cancelCoroutine(TimeoutCancellationException(time))
    }
}

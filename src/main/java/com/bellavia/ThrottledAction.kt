package com.bellavia

import kotlin.jvm.internal.Ref

/**
 * Runs [action] only when at least 400 milliseconds have passed since its last run. The time of the last run is
 * kept in [lastInvokeTime], so it can be shared by whoever creates this wrapper.
 */
class ThrottledAction(
    private val lastInvokeTime: Ref.LongRef,
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // The comparison uses subtraction, so a clock that moves backwards blocks further runs
        // until it passes the stored time by 400 ms again.
        if (now - lastInvokeTime.element >= 400) {
            // The time is stored before the action runs, so a second call made from inside the
            // action is suppressed as well.
            lastInvokeTime.element = now
            action()
        }
    }
}

package com.bellavia

import kotlin.jvm.internal.Ref

/**
 * Runs [action] only when at least 400 ms have passed since its last run.
 */
class ThrottledAction2(
    val lastRunMillis: Ref.LongRef,
    val action: () -> Unit
) : Function0<kotlin.Unit> {
    /**
     * Calls closer than 400 ms are dropped, not queued; the first call runs when the stored time
     * starts at zero.
     */
    override fun invoke() {
        val now = System.currentTimeMillis()
        if (now - lastRunMillis.element >= 400L) {
            lastRunMillis.element = now
            action.invoke()
        }
    }
}

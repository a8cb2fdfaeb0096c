package com.bellavia

import kotlin.jvm.internal.Ref

/**
 * lastInvokeTime is shared by reference, so handlers built over the same Ref throttle each other.
 */
class ThrottledClickHandler(val lastInvokeTime: Ref.LongRef, val action: () -> Unit) : () -> Unit {
    // Ignores calls made less than 400 ms after the last accepted one
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // The first call passes when the Ref starts at zero.
        if (currentTime - lastInvokeTime.element >= 400L) {
            lastInvokeTime.element = currentTime
            action.invoke()
        }
    }
}

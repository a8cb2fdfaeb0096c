/*
 * Wraps a click action so clicks arriving close together are dropped, timing against a LongRef
 * that several wrappers may share.
 */
package com.bellavia

import kotlin.jvm.internal.Ref

// Forwards the click at most once every 400 ms.
class RefClickLambda(val lastInvokeTime: Ref.LongRef, val action: (ClickEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        val lastTime = lastInvokeTime
        val now = System.currentTimeMillis()
        // Timing runs from the last forwarded click. With the ref at 1000, a click at 1300 is
        // dropped and one at 1400 is forwarded.
        if (now - lastTime.element >= 400) {
            lastTime.element = now
            action.invoke(ClickEvent)
        }
    }
}

/*
 * Carries the locals of a suspended MapTraversalRepository.traverse call across suspension: both
 * maps, the iterator, the current value, helpers and a resume label. invokeSuspend re-enters
 * traverse with only this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class MapTraversalContinuation(val owner: MapTraversalRepository, continuation: Continuation<Any?>) : ContinuationImpl(continuation) {
    var sourceMap: Map<*, *>? = null
    /**
     * Keeping the iterator lets traversal resume at the next entry.
     */
    var iterator: Iterator<*>? = null
    var telemetryProvider: TelemetryProvider? = null
    var awaiter: Awaiter? = null
    var targetMap: Map<*, *>? = null
    var currentValue: Any? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Flag the continuation as resumed so traverse continues from the saved state.
        label = label or Int.MIN_VALUE
        return owner.traverse(this)
    }
}

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the state of a suspended emit call on the collector so it can resume.
 */
class MappingEmitContinuation(
    @JvmField val outer: MappingCollector,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flags the resume so the outer function continues from its saved state
        this.label = this.label or Int.MIN_VALUE
        // The null value is ignored on resume; emit picks up from the saved state instead.
        return outer.emit(null, this)
    }
}

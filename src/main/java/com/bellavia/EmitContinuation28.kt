@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds state that emit keeps across a suspension and uses again when resumed.
 * Sign bit marks the resumed call for the emit state machine
 * Re-enters emit with a null value; emit is expected to restore the saved state from this
 * continuation.
 */
final class EmitContinuation28(
    val owner: FlowCollector<Any?>,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var item: Any? = null
    var result: Result<Any?>? = null
    var stateFlags: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks this frame as resumed, so emit continues from the stored
        // state instead of starting over.
        stateFlags = stateFlags or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (owner::emit as (Any?, Continuation<Any?>) -> Any?).invoke(null, this)
    }
}

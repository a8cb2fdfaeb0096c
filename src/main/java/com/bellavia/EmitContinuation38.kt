/*
 * Resumes a suspended ProfileFieldFlow.emit call: invokeSuspend stores the resumed value and marks
 * the label, then calls emit again with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation38(
    val owner: ProfileFieldFlow,
    continuation: Continuation<Any?>
) : ContinuationImpl(continuation) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value

        // Flags the continuation as resumed for the emit state machine
        label = label or Integer.MIN_VALUE

        // The first argument is null; the resumed value is carried only in this continuation's
        // result field.
        return owner.emit(null, this)
    }
}

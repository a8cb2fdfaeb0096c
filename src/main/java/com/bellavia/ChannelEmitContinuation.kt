/*
 * Holds the paused state of a suspended SelectedFieldEmitter.emit call; each resume stores the
 * result and calls emit again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation of [SelectedFieldEmitter.emit]. */
class ChannelEmitContinuation(
    val collector: SelectedFieldEmitter,
    continuation: Continuation<Any?>
) : ContinuationImpl(continuation) {
    var result: Result<Any?> = Result.success(null)
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // ORing in the sign bit flags the resume while the lower bits keep the step number.
        label = label or Int.MIN_VALUE
        return collector.emit(null, this)
    }
}

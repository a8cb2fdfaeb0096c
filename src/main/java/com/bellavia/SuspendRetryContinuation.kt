/*
 * Continuation used to re-enter owner.process after a suspension. It stores the resumed value,
 * sets the sign bit of resultLabel to mark the call as a resumption, and calls process again with
 * both flags false.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendRetryContinuation(
    val owner: ScrollableOwner,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var awaitingResume = false

    var completed = false

    var result: Any? = null

    var resultLabel = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        resultLabel = resultLabel or Int.MIN_VALUE
        return owner.process(false, false, this)
    }
}

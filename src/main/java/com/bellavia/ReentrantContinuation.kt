/*
 * Holds the saved state of a suspended Watcher.process call between suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of the suspending [Watcher.process] call; resuming re-enters it.
 */
class ReentrantContinuation(val owner: Watcher, impl: ContinuationImpl?) : ContinuationImpl(impl) {
    var result: ApiSuccess<*>? = null
    var label = 0
    var lastInput: Any? = null
    var resultFlags = 0

    /**
     * Saves the resumed result and sets the sign bit in resultFlags. It then calls process again
     * with this same continuation instead of a fresh one.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        lastInput = result
        resultFlags = resultFlags or Int.MIN_VALUE
        return owner.process(null, this)
    }
}

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation that resumes [ProfileViewModel2.runIteration].
 */
class IteratorContinuation(
    val owner: ProfileViewModel2,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    /**
     * The iterator and index survive suspension so runIteration can continue with the next element
     * instead of starting over.
     */
    var iterator: Iterator<*>? = null

    var index = 0

    var result: Result<Any?> = Result.success(null)

    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the view model that it is being resumed.
        this.label = label or Int.MIN_VALUE
        return ProfileViewModel2.runIteration(this.owner, this)
    }
}

/*
 * Continuation that, when resumed, stores the whole Result, sets the top bit of stateLabel while
 * keeping its lower bits, and calls b on flingBehavior with 0L, null and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class FlingContinuation(val flingBehavior: androidx.compose.foundation.a, completion: ContinuationImpl?) : ContinuationImpl(completion) {

    var stateLabel: Int = 0

    var result: Any? = null

    var flingVelocity: Long = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.stateLabel = this.stateLabel or Integer.MIN_VALUE
        return this.flingBehavior.b(0L, null, this)
    }

}

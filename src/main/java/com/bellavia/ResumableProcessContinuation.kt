/*
 * Holds the state of a suspended DeepLinkHandler.process call: on resume it stores the result,
 * sets the sign bit of state, and calls process again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumableProcessContinuation(private val owner: DeepLinkHandler, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var savedResult: Any? = null
    var state: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.savedResult = result
        this.state = state or Int.MIN_VALUE
        return owner.process(null, this)
    }
}

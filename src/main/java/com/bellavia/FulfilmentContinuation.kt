/*
 * Continuation for FulfilmentRepository.getFulfilment; on resumption it keeps the result's value,
 * flags resumeState and re-enters getFulfilment with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FulfilmentContinuation : ContinuationImpl {
    @JvmField
    var result: Any? = null
    @JvmField
    var resumeState: Int = 0
    val fetcher: FulfilmentRepository

    constructor(fetcher: FulfilmentRepository, completion: ContinuationImpl?) : super(completion) {
        this.fetcher = fetcher
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Setting the sign bit leaves the low bits intact, so state 2 becomes 0x80000002.
        val state = this.resumeState or Integer.MIN_VALUE
        this.resumeState = state
        return this.fetcher.getFulfilment(this)
    }
}

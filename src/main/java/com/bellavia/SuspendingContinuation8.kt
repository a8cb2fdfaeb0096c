/*
 * Continuation for CardRemoteSource.fetch. Each resume stores the result, sets label's sign bit,
 * and calls fetch again with null and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendingContinuation8(
    val owner: CardRemoteSource,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var savedName: String? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return owner.fetch(null, this)
    }
}

/*
 * Continuation frame for PayloadRepository.loadPayload. It holds the key, node and last result
 * across suspensions, and on resume it calls loadPayload again with null arguments so that the
 * saved fields drive it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class LoadPayloadContinuation(
    @JvmField val outer: PayloadRepository,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField
    var key: String? = null
    @JvmField
    var node: PayloadNode? = null
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flags the resume so the outer function continues from its saved state
        this.label = this.label or Int.MIN_VALUE
        return outer.loadPayload(null, null, 0, this)
    }
}

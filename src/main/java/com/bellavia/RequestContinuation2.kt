/*
 * Resume frame for DeliveryInstructionsViewModel.loadInstructions: it keeps the step label, page
 * index, cache key and page count across suspensions and, on resume, re-enters loadInstructions
 * with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class RequestContinuation2(
    private val owner: DeliveryInstructionsViewModel,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var label: Int = 0
    var pageIndex: Int = 0
    var cacheKey: String? = null
    var pageCount: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return DeliveryInstructionsViewModel.loadInstructions(owner, this)
    }
}

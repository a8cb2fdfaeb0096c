/*
 * Keeps the resume state of ReceiptFetcher.fetchReceipt: invokeSuspend stores the outcome in
 * result, sets the sign bit of label and calls fetchReceipt again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ReceiptFetchContinuation(
    private val owner: ReceiptFetcher,
    continuation: ContinuationImpl?,
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.fetchReceipt(null, this)
    }
}

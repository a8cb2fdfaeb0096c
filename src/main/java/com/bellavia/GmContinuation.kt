/*
 * Continuation for CheckoutViewModel.calculateTax. On resume it stores the result, sets the sign
 * bit of label, and calls calculateTax again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class GmContinuation(
    val `$receiver`: CheckoutViewModel,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)

    var label: Int = 0

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        result = `$result`
        label = (label or Integer.MIN_VALUE)
        return `$receiver`.calculateTax(this)
    }
}

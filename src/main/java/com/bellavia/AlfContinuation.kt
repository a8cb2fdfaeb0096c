/*
 * Continuation for SuspendInvoker.returnValue. On resume it stores the result, sets the sign bit
 * of label, and calls returnValue again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class AlfContinuation(
    val `$receiver`: SuspendInvoker,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)

    var label: Int = 0

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        result = `$result`
        label = (label or Integer.MIN_VALUE)
        return `$receiver`.returnValue(this)
    }
}

/*
 * Suspension frame for a FlowUtils.collectInto call. It keeps the label, the whole Result, the
 * source collector and a result reference across suspension. On resume it sets the sign bit of
 * label and re-enters collectInto with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class SuspendCallContinuation6(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null
    var source: ObjectRefCollector? = null
    var resultRef: Ref.ObjectRef<*>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return FlowUtils.collectInto(null, this)
    }
}

/*
 * Holds the suspended state of FlowUtils.collectInto, with fields for owner and stateRef. On
 * resume it stores the result, sets label's sign bit and re-enters collectInto with itself.
 */
package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class ContinuationWithObjectRef(continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label: Int = 0
    var owner: FlowStep? = null
    var stateRef: Ref.ObjectRef<*>? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return FlowUtils.collectInto(null, null, this)
    }
}

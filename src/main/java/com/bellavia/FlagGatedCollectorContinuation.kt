/*
 * Resumes a suspended emit on a FlagGatedCollector. invokeSuspend stores the resumed value, sets
 * the sign bit of label, and calls outer's emit again with this continuation. The other fields
 * keep values across the suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FlagGatedCollectorContinuation(
    val outer : FlagGatedCollector<Any?>,
    completion: Continuation<Any?>?
) :
        ContinuationImpl(completion) {
    var outerFlow: FlagGatedCollector<Any?>? = null
    var collectorValue : Any? = null
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit is set before re-entry so that emit can tell a resumed call from a fresh
        // call.
        label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (outer::emit as Function2<Any?, Continuation<Any?>, Any?>).invoke(null, this)
    }

}

/*
 * Continuation that, when resumed, stores the result and sets the sign bit of label. It then calls
 * owner.perform again, passing null, 0.0f, null and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class DelegatingContinuation4(
    val owner: ContinuationOwner2,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.perform(null, 0.0f, null, this)
    }
}

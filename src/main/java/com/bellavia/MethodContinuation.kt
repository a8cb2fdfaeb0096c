/*
 * A continuation that resumes CartRefresher.refresh. It stores the resume result and marks label,
 * then calls refresh again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class MethodContinuation(
    private val outer: CartRefresher,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var owner: CartRefresher? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit and keeps the low bits, e.g. 1 becomes Int.MIN_VALUE or 1.
        label = label or Int.MIN_VALUE
        return outer.refresh(this)
    }
}

/*
 * Resumes ObservedStateOwner.observe after a suspension. invokeSuspend stores the result, sets the
 * top bit of label and calls observe with the owner and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ContinuationForW(
    val owner: ObservedStateOwner,
    impl: ContinuationImpl?
) : ContinuationImpl(impl) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return ObservedStateOwner.observe(this.owner, this)
    }
}

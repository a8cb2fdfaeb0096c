/*
 * Resumes AnalyticsModule.flush: the delivered value goes into result, label gains its sign bit to
 * mark a resumption, and flush is re-entered with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class OwnerContinuation12(
    val owner: AnalyticsModule,
    completion: ContinuationImpl?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {

    var result: Any? = null
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.flush(this)
    }
}

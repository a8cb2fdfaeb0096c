/*
 * Holds the suspend state of SyncResultHandler.doSync: an ApiResult, the last result and a label
 * kept between suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResultContinuation2(
    val owner: SyncResultHandler,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var state: ApiResult<*>? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        // doSync is called through a bound reference cast to a two-argument function, with Unit as
        // its argument and this continuation as the last one.
        return (owner::doSync as Function2<Unit, Continuation<Any?>, Any?>).invoke(Unit, this)
    }
}

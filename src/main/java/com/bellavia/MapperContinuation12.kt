@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Suspended state of [SelectingFlowMapper.emit]; resuming re-enters emit()
 * with this continuation.
 */
class MapperContinuation12(
    val owner: SelectingFlowMapper,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The high bit marks a resume, so emit() continues from label using this object's state
        // instead of starting a new call.
        this.label = this.label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}

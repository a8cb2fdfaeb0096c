@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the suspended state of reset between resumptions.
 */
class PjcContinuation(
    @JvmField val resetter: OrderFulfilmentResetter,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField var outcome: ApiResult<*>? = null

    @JvmField var index: Int = 0
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks this as a resumption of reset.
        this.label = this.label or Int.MIN_VALUE

        return this.resetter.reset(this)
    }
}

/*
 * Keeps the suspended state of OrderMealInteractor.process: its label, last result and the input
 * and success value held across suspension. On resume it stores the result, sets the top bit of
 * labelState and calls process again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class RepeatContinuation(@JvmField val owner: OrderMealInteractor, completion: ContinuationImpl?) : ContinuationImpl(completion) {

    @JvmField
    var labelState: Int = 0

    @JvmField
    var result: Any? = null

    @JvmField
    var repository: AddOrUpdateMealInput? = null

    @JvmField
    var storage: ApiSuccess<*>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        labelState = labelState or Int.MIN_VALUE
        return owner.process(null, this)
    }
}

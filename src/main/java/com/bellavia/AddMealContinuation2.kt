/*
 * Holds suspended state for AddMealUseCase.execute, with upsellData kept across the pause;
 * invokeSuspend stores the result, sets the top bit of state and re-enters execute with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class AddMealContinuation2(
    val owner: AddMealUseCase,
    continuation: ContinuationImpl?,
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var state: Int = 0
    var upsellData: AddUpsellData? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        state = state or Int.MIN_VALUE
        return owner.execute(null, this)
    }
}

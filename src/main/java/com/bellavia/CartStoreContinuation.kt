/*
 * Resumption record for a suspending call into IsEnrolledInLoyaltyUseCase.run: each resume stores
 * the Result, sets the sign bit of label and calls run again, passing itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl
import com.bellavia.IsEnrolledInLoyaltyUseCase

class CartStoreContinuation(
    val store: IsEnrolledInLoyaltyUseCase,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return store.run(this)
    }
}

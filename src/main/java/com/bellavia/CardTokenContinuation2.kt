/*
 * Saves state for a suspended AddPaymentViewModel.addCardToken call and re-enters that method on
 * resumption, passing itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.bellavia.data.model.ChipotleCardToken
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CardTokenContinuation2(
    val viewModel: AddPaymentViewModel,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var cardToken: ChipotleCardToken? = null
    var result: Result<Any?> = Result.success(null)
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of label before re-entering, while its lower bits are kept.
        this.label = this.label or Int.MIN_VALUE
        return this.viewModel.addCardToken(null, this)
    }
}

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import com.bellavia.data.model.ChipotleCardToken
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Resumable frame for addCardToken, keeping the card token across suspension.
 */
class CardTokenContinuation2(
    val viewModel: AddPaymentViewModel,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var cardToken: ChipotleCardToken? = null
    var result: Result<Any?> = Result.success(null)
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks the frame as resumed, so addCardToken continues with the saved
        // cardToken instead of the null argument.
        this.label = this.label or Int.MIN_VALUE
        return suspend { this.viewModel.addCardToken(null) }.startCoroutineUninterceptedOrReturn(this)
    }
}

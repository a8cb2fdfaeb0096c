/*
 * Resumes DonationOrderUseCase.submitDonation: each resume stores the incoming result, sets the
 * sign bit of label, and calls submitDonation again with this object, whose fields carry its
 * values between resumptions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.bellavia.data.network.model.order.order.Order
import kotlin.coroutines.jvm.internal.ContinuationImpl

class OrderResumeContinuation(
    val owner: DonationOrderUseCase,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var orderId: String? = null
    var customer: ApiSuccess<*>? = null
    var order: Order? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return owner.submitDonation(null, this)
    }
}

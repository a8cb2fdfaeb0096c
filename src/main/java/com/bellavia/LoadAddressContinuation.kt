/*
 * Keeps resume state for viewModel.loadAddress, including a DeliveryAddress field. On resume it
 * stores the unwrapped result value, sets label's sign bit without changing its lower bits, and
 * calls loadAddress with null, false and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.bellavia.data.network.model.customer.delivery.DeliveryAddress

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class LoadAddressContinuation(val viewModel: AddressViewModel, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var address: DeliveryAddress? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return viewModel.loadAddress(null, false, this)
    }

}

/*
 * Suspension frame for AddPaymentViewModel.fetchFulfilment that holds saved locals between steps.
 * On resume it stores the result, sets the label's sign bit and calls fetchFulfilment again with
 * itself.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class StepContinuation(val owner: AddPaymentViewModel,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var resource: BaseResource? =  null
    var viewModel: AddPaymentViewModel? = null
    var savedIndex = 0
    var savedCount = 0
    var result: Any? = null
    var label = 0
    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`
        this.label = this.label or Int.MIN_VALUE
        return owner.fetchFulfilment(this)
    }

}

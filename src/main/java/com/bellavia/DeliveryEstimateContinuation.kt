/*
 * Keeps the progress of a suspended DeliveryEstimateLoader.loadEstimate call, with fields for the
 * state holder and estimate, and re-enters loadEstimate with itself when resumed.
 */
package com.bellavia

import com.bellavia.data.network.model.delivery.DeliveryEstimate

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class DeliveryEstimateContinuation(
    val owner: DeliveryEstimateLoader,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var stateHolder: EstimateStateHolder? = null
    var estimate: DeliveryEstimate? = null
    var label = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {

        return owner.loadEstimate(null, this.also {
            this.result = result
            // Or-ing in Int.MIN_VALUE sets the sign bit, so loadEstimate can tell that it was
            // called to resume.
            this.label = label or Int.MIN_VALUE
        })
    }
}

/*
 * Carries runPointsRefresh's suspended locals, outcome and points response, plus the resumed value
 * and step label between resumptions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.bellavia.data.network.model.loyalty.PointsResponse
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of PaymentMethodRepository.runPointsRefresh; the sign bit of label marks a resumed call.
final class PointsRefreshState(val owner: PaymentMethodRepository, completion: ContinuationImpl) : ContinuationImpl(completion)  {

    var outcome: ApiResult<*>? = null
    var pointsResponse: PointsResponse? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The raw resumed value is stored before re-entry, and null stands in for the method's
        // first argument.
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.runPointsRefresh(null, this)
    }

}

/*
 * Carries the suspended state of CountryMapper.resolve, keeping profile and fulfilment across
 * suspension; invokeSuspend stores the result and calls resolve again with null arguments and this
 * object.
 */
package com.bellavia

import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.customer.Profile
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ProfileFulfilmentContinuation(
    private val owner: CountryMapper,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {

    var label: Int = 0

    var profile: Profile? = null

    var fulfilment: Fulfilment? = null

    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = label or Int.MIN_VALUE
        return owner.resolve(null, null, this) as Any?
    }
}

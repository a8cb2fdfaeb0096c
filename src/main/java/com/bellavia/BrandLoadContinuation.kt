/*
 * Holds the suspended state of BrandRepository.load; on resume it stores the result, sets label's
 * sign bit, and re-enters load with this object.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class BrandLoadContinuation(
    val outer: BrandRepository,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return outer.load(0, this)
    }
}

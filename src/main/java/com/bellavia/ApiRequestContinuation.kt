/*
 * Carries ApiClient.request across suspensions: invokeSuspend stores the outcome and sets label's
 * sign bit over the kept resume point. It then calls request again with null arguments and this
 * continuation, while savedNec stays held.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation of [ApiClient.request]. */
class ApiRequestContinuation(
    @JvmField val owner: ApiClient,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    @JvmField
    var savedNec: ApiSuccess<*>? = null
    var result: Result<Any?> = Result.success(null)

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return ApiClient.request(owner, null, null, this)
    }
}

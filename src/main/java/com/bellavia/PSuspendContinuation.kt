/*
 * Keeps the suspended state of TokenExchangeUseCase.fetchJwt, with slots for the input and an
 * ApiSuccess. On resume it stores the Result, sets label's sign bit and re-enters fetchJwt with
 * itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class PSuspendContinuation(val source: TokenExchangeUseCase, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    var owner: TokenExchangeInput? = null
    var success: ApiSuccess<*>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return source.fetchJwt(null, this)
    }
}

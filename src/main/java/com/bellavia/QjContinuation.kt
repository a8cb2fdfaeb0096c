/*
 * Frame for AuthUseCase.authenticate. Its request and response fields are only declared here. Each
 * resumption stores the value in result, sets label's sign bit with Int.MIN_VALUE and calls
 * authenticate again with null and this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class QjContinuation(
    @JvmField val useCase: AuthUseCase,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField var request: Unit? = null
    @JvmField var response: AuthResponse? = null

    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE

        return this.useCase.authenticate(null, this)
    }
}

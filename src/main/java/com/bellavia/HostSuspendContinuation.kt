/*
 * Holds the suspension state of AddToOrderUseCase.execute: the resume result, a label and two
 * saved values. When resumed, it calls execute again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class HostSuspendContinuation(val host: AddToOrderUseCase, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    var state: NonFoodMenuItem? = null
    var source: webviewart_Success? = null
    var result: Result<Any?> = Result.success(null)
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stored so that execute can read the resumed value.
        this.result = result
        // The sign bit tells the host that it is being resumed.
        label = label or Int.MIN_VALUE
        return host.execute(null, this)
    }
}

/*
 * Continuation for owner.execute: on resume it stores the result value, sets the top bit of label,
 * and calls execute again with itself so the call continues.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation5(
    val owner: NetworkClient,
    impl: ContinuationImpl?,
) : ContinuationImpl(impl) {
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return (this.owner::execute as Function2<Any?, Continuation<Any?>, Any?>).invoke(null, this)
    }
}

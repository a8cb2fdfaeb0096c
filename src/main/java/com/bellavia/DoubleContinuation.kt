/*
 * Continuation for the suspending setQuantity call on OrderSyncProcessor. On resume it saves the
 * result, marks label and re-enters setQuantity with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class DoubleContinuation(
    @JvmField val owner: OrderSyncProcessor,
    continuation: ContinuationImpl?
) : ContinuationImpl(continuation) {

    @JvmField
    var value: Double = 0.0

    var result: Result<Any?> = Result.success(null)

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit tells setQuantity that it is being resumed through this
        // continuation, not started fresh.
        label = label or Integer.MIN_VALUE
        return (owner::setQuantity as Function2<Double, Continuation<Any?>, Any?>).invoke(0.0, this)
    }

}

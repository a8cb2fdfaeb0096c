@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.bellavia.OrderDonationChecker
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation frame of [OrderDonationChecker.isDonationPresent]. */
internal class WeContinuation(
    @JvmField val outer: OrderDonationChecker,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField var key: String? = null
    var result: Result<Any?> = Result.success(null)
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The high bit marks this frame as resumed; isDonationPresent (now a plain suspend fun)
        // is called again with this frame as its completion.
        this.label = this.label or Integer.MIN_VALUE
        return (outer::isDonationPresent as Function2<String?, Continuation<Any?>, Any?>).invoke(key, this)
    }
}

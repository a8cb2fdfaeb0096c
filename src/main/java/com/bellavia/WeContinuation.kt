@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation frame of [OrderSyncService.isDonationPresent]. */
class WeContinuation(
    @JvmField val outer: OrderSyncService,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField var key: String? = null
    var result: Result<Any?> = Result.success(null)
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The high bit marks this frame as resumed, so isDonationPresent reuses it instead of
        // wrapping a new frame.
        this.label = this.label or Integer.MIN_VALUE
        return outer.isDonationPresent(null, this)
    }
}

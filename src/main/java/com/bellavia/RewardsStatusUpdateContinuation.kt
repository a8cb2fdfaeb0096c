/*
 * Holds resume state for RewardsStatusUpdater.updateStatus: on resume it saves the result, flags
 * label, and calls updateStatus again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class RewardsStatusUpdateContinuation(
    @JvmField val owner: RewardsStatusUpdater,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.updateStatus(null, this)
    }
}

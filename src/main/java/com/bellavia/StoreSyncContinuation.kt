/*
 * Resumes ArrivalViewModel.refreshAvailability after a suspension by storing the delivered value,
 * setting the sign bit of label, and calling it again with owner and this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

public class StoreSyncContinuation(public val owner: ArrivalViewModel, continuation: ContinuationImpl) : ContinuationImpl(continuation) {
    var result: Any? = null

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Flags the frame as resumed so refreshAvailability reuses it.
        label = label or Int.MIN_VALUE
        return ArrivalViewModel.refreshAvailability(owner, this)
    }
}

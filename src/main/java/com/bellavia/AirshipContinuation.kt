@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.urbanairship.Airship
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Saved state of a suspended call to [Airship]'s `m`; resuming re-enters that call. */
class AirshipContinuation(
    @JvmField val airship: Airship,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(outcome: Result<Any?>): Any? {
        result = outcome.value
        // The sign bit tells m it is being resumed at label, not called afresh.
        label = label or Int.MIN_VALUE
        return airship.m(null, this)
    }
}

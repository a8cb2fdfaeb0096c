/*
 * Carries AddressResolver.resolve's suspended fields between resumptions; on resume it saves the
 * result value, sets the sign bit of state and calls resolve again with null and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import android.location.Address
import kotlin.coroutines.jvm.internal.ContinuationImpl

class GeocodeContinuation(
    @JvmField val owner: AddressResolver, completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField var address: Address? = null
    @JvmField var result: Any? = null
    @JvmField var state: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keep the raw result object, as the resumed state machine expects it
        this.result = result.value
        this.state = this.state or Int.MIN_VALUE
        return this.owner.resolve(null, this)
    }
}

/*
 * Holds the suspended state of a walletOffer call on RewardsCardFactory: its entry argument, the
 * latest result and the resume label. On resume, it records the result, marks the label and calls
 * walletOffer again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import com.bellavia.RewardsCardFactory

class SuspendStateImpl(val repository: RewardsCardFactory, completion: ContinuationImpl) :
    ContinuationImpl(completion) {
    var entry: CacheEntry2? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flags the label so walletOffer resumes from its saved state.
        label = label or Int.MIN_VALUE
        // entry must be set before resumption, or the !! throws a NullPointerException.
        @Suppress("UNCHECKED_CAST")
        return (repository::walletOffer as Function2<CacheEntry2, Continuation<Any?>, Any?>).invoke(entry!!, this)
    }
}

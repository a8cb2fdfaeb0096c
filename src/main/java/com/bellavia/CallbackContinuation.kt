@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the state of a suspended onCallback call so RewardsUseCase can resume it.
 */
class CallbackContinuation(
    @JvmField val outer: RewardsUseCase,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flags the resume so the outer function continues from its saved state
        this.label = this.label or Int.MIN_VALUE
        // The null argument is ignored on resume because the flagged label sends onCallback back
        // to its saved state.
        return outer.onCallback(null, this)
    }
}

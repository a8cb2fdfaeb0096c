@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Keeps the state of checkRewardsOnboarding while it is suspended.
 */
class SuspendingCallContinuation(private val owner: RewardsOnboardingChecker, impl: ContinuationImpl?) : ContinuationImpl(impl) {
    internal var value: Any? = null
    internal var flag = false
    internal var stateBits = 0
    override fun invokeSuspend(value: Result<Any?>): Any? =
        run {
            this.value = value
            // The sign bit signals a resume, so checkRewardsOnboarding continues from saved state
            // instead of starting a new call.
            stateBits = stateBits or Int.MIN_VALUE
            owner.checkRewardsOnboarding(false, this)
        }
}

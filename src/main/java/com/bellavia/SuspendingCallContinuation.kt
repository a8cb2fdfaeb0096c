@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Keeps the state of checkRewardsOnboarding (RewardsOnboardingChecker.execute) while it is
 * suspended.
 */
internal class SuspendingCallContinuation(private val owner: RewardsOnboardingChecker, impl: ContinuationImpl?) : ContinuationImpl(impl) {
    internal var value: Any? = null
    internal var flag = false
    internal var stateBits = 0
    override fun invokeSuspend(value: Result<Any?>): Any? =
        run {
            this.value = value
            // The sign bit signals a resume; execute (a plain suspend fun) is then called again
            // with this continuation as its completion.
            stateBits = stateBits or Int.MIN_VALUE
            (owner::execute as Function2<Boolean, Continuation<Any?>, Any?>).invoke(false, this)
        }
}

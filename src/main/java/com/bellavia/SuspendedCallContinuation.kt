@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import com.bellavia.ConsentManager as UserSessionRepository
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SuspendedCallContinuation(
    @JvmField val repository: UserSessionRepository,
    continuation: ContinuationImpl?
) : ContinuationImpl(continuation) {
    @JvmField
    var flag: Boolean = false

    @JvmField
    var result: Any? = null

    @JvmField
    var state: Int = 0

    /**
     * The sign bit marks that refresh (ConsentManager.refreshUserId, a plain suspend fun) has been
     * started with this continuation as its completion; a marked frame hands refresh's answer on
     * instead of starting it again.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        if ((state and Integer.MIN_VALUE) != 0) return result.getOrThrow()
        this.state = state or Integer.MIN_VALUE
        return (this.repository::refreshUserId as Function2<Boolean, Continuation<Any?>, Any?>).invoke(false, this)
    }
}

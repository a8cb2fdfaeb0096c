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
     * The sign bit marks state as resumed; refresh (ConsentManager.refreshUserId, a plain suspend
     * fun) is called again with this continuation as its completion.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.state = state or Integer.MIN_VALUE
        return (this.repository::refreshUserId as Function2<Boolean, Continuation<Any?>, Any?>).invoke(false, this)
    }
}

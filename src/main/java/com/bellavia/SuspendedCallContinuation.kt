@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendedCallContinuation(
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
     * The sign bit marks state as resumed, so refresh continues from its saved point instead of
     * starting over.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.state = state or Integer.MIN_VALUE
        return UserSessionRepository.refresh(this.repository, false, this)
    }
}

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class PSuspendState(
    val owner: OrderTokenChecker,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var key: String? = null
    var result: Any? = null
    var stateFlags: Int = 0

    /**
     * Sets the sign bit to mark that checkEntityEligibility has started, then starts it with this
     * continuation as its completion; a marked frame hands the check's answer on instead.
     */
    public override fun invokeSuspend(invocationResult: Result<Any?>): Any? {
        this.result = invocationResult
        val currentMask = stateFlags
        if ((currentMask and (1 shl 31)) != 0) return invocationResult.getOrThrow()
        stateFlags = currentMask or (1 shl 31)

        return (owner::checkEntityEligibility as Function2<String, Continuation<Any?>, Any?>).invoke(key!!, this)
    }
}

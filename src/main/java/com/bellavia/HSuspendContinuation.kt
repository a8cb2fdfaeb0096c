/*
 * Keeps the suspended state of ConnectionState.process between resumptions. On resume it stores
 * the result, sets label's sign bit and re-enters process with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class HSuspendContinuation(val owner: ConnectionState, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    var savedOwner: ConnectionState? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.process(0, null, this)
    }
}

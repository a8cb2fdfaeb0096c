/*
 * Holds the suspended state of Relay.process; resuming saves the result, sets label's sign bit,
 * and re-enters process with a null argument.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class RelayProcessContinuation(
    val outer: Relay,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return outer.process(null, this)
    }
}

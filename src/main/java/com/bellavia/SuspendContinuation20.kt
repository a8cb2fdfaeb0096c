/*
 * Stores the resumed result, sets the sign bit of label and re-enters host.run with itself; the
 * other fields keep state between suspensions.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation20(
    val host: StateMachine,
    continuation: ContinuationImpl?
) : ContinuationImpl(continuation) {

    var dataHolder: HttpErrorResponse? = null
    var label = 0
    var localValue: Any? = null
    var result: Any? = null
    var stateMachine: StateMachine? = null

    override fun invokeSuspend(value: Result<Any?>): Any? {
        result = value.value
        label = label or Int.MIN_VALUE
        return host.run(this)
    }
}

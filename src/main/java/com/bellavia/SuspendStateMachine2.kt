/*
 * Continuation that stores each resumed result, sets the sign bit of label, and re-enters
 * stateMachine.b with itself to carry on the suspended call.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendStateMachine2(
    val stateMachine: StateMachine2,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return stateMachine.b(this)
    }
}

/*
 * Holds the local variables of AuthUseCase.process across suspension points; on resumption
 * invokeSuspend stores the delivered value and re-enters process with this same object, so process
 * alone drives the step sequence.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state for AuthUseCase.process; the stdlib coroutine base classes are internal.
class AuthProcessContinuation(val owner: AuthUseCase, completion: ContinuationImpl?): ContinuationImpl(completion) {

    var name: String? = null
    var items: Collection<*>? = null
    var iterator: Iterator<*>? = null
    var remaining: Collection<*>? = null
    var index: Int = 0
    var count: Int = 0
    var size: Int = 0
    var limit: Int = 0
    var done: Boolean = false
    var result: Any? = null
    var state: Int = 0 // label
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Setting the sign bit flags the label as a resumption while keeping the step number in
        // the low bits.
        state = state or Int.MIN_VALUE
        return owner.process(this)
    }
}

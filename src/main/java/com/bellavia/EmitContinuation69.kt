/*
 * Continuation that re-enters emit on its FlowCollector when resumed: invokeSuspend records the
 * resumed value, sets the top bit of stateLabel while keeping its lower bits, and calls emit again
 * with null and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

class EmitContinuation69(val flow: FlowCollector<Any?>, completion: Continuation<Any?>?) : ContinuationImpl(completion) {

    var stateLabel: Int = 0

    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.stateLabel = this.stateLabel or Integer.MIN_VALUE
        return (this.flow::emit as Function2<Any?, Continuation<Any?>, Any?>).invoke(null, this)
    }
}

/*
 * Continuation object for OrderHistoryFlowMapper.emit: invokeSuspend records the resumed result,
 * sets the sign bit of label to mark a resumption, and re-enters emit through a Function2 cast
 * with a null value and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation107 : ContinuationImpl {
    val emitter: OrderHistoryFlowMapper
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0
    constructor(emitter: OrderHistoryFlowMapper, continuation: Continuation<Any?>?) : super(continuation) {
        this.emitter = emitter
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return (emitter::emit as Function2<Any?, Continuation<Any?>, Any?>).invoke(null, this)
    }
}

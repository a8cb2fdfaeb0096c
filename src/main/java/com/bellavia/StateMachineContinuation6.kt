/*
 * A continuation that resumes a StateLoader. Each resume stores the result, flags the label and
 * re-enters machine.load with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateMachineContinuation(val machine: StateLoader,
                               completion: ContinuationImpl) : ContinuationImpl(completion) {

    var stateMachine:StateLoader? = null
    var result:Result<Any?> = Result.success(null)
    var label = 0
    public override fun invokeSuspend(result:Result<Any?>): Any? {
        this.result = result
        // 0x80000000 as an Int is the sign bit, so only the top bit of label changes.
        this.label = label or 0x80000000.toInt()
        return machine.load(this)
    }
}

/*
 * Holds the suspended state of ProcessHandler.process: a flag, a ProcessState and the resumed
 * result. Each resumption stores the result, sets label's sign bit and calls process again with
 * false and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ProcessContinuation3(
    @JvmField val owner: ProcessHandler,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField var flag = false
    @JvmField var state: ProcessState? = null
    @JvmField var result: Result<Any?>? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.process(false, this)
    }
}

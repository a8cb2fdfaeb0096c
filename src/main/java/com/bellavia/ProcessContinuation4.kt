/*
 * Continuation for ValueProcessor.process. On resume it saves the result, sets the sign bit of
 * label and calls process again with itself.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ProcessContinuation4(@JvmField val owner: ValueProcessor, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.process(null, this)
    }
}

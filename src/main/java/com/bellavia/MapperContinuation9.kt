/*
 * Resumes a suspended Flow2.emit call: it saves the resume result, flags the label and calls emit
 * again with itself as continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class MapperContinuation9(val flow: Flow2, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells emit that it is being resumed.
        this.label = this.label or 0x80000000.toInt()
        return flow.emit(null, this)
    }
}

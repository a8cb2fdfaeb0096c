/*
 * Resumption frame for SharedFlowSource.process: resuming records the result, sets the sign bit of
 * label, and calls process again with a null argument and this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SharedFlowSourceContinuation(val `$sharedFlow`: SharedFlowSource, completion: ContinuationImpl?) :
        ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label = 0

    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`
        label = label or Int.MIN_VALUE
        return `$sharedFlow`.process(null, this)
    }
}

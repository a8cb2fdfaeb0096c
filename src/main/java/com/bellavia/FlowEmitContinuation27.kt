/*
 * Resumption frame for a suspended MappingCollector.emit: on resume it saves the result, sets the
 * top bit of label, and calls emit again with a null value and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FlowEmitContinuation27(val `$tmp0`: MappingCollector, completion: Continuation<Any?>?) :
        ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label = 0

    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`
        label = label or Int.MIN_VALUE
        return `$tmp0`.emit(null, this)
    }
}

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation40(
    val transformer: FlowTransformer,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(`$result`: Any?): Any? {
        this.result = `$result`
        // Marks the continuation as resumed before re-entering emit
        this.label = this.label or Integer.MIN_VALUE
        return this.transformer.emit(null, this)
    }
}

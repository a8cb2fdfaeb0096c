// ContinuationImpl is internal to the standard library, so its visibility checks are suppressed here.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class TextLoadContinuation(val owner: TextLoader, continuation: Continuation<Any?>?) :
    ContinuationImpl(continuation) {
    var text: String? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        // The flag bit routes load back into its state machine, and the null arguments are ignored
        // on resumption.
        return owner.load(null, null, this)
    }
}

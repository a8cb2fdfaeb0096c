/*
 * owner and helper keep a PointerScopeCoroutine and a PointerEventPass across suspension; on
 * resume the value is saved in result, label gets its sign bit, and RequestHandler.handle is
 * called with two null arguments and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class HandlerContinuation(completion: Continuation<Any?>?) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {

    var owner: com.bellavia.PointerScopeCoroutine? = null
    var helper: androidx.compose.ui.input.pointer.PointerEventPass? = null
    var result: Any? = null
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return com.bellavia.RequestHandler.handle(null, null, this)
    }
}

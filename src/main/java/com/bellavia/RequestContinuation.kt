/*
 * Holds the suspended state of RequestHandler.handle, including the pending request. On resume it
 * stores the result, marks label and calls handle again with this object.
 */
package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation state for [RequestHandler.handle]. */
internal class RequestContinuation(
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var request: PointerScopeCoroutine? = null
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Integer.MIN_VALUE
        return RequestHandler.handle(null, this)
    }
}

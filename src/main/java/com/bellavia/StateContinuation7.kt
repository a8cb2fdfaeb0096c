/*
 * Resumption frame for ComposeValues.load: invokeSuspend saves the result, sets the sign bit of
 * label and calls load again with null and this frame; source is never read or written here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateContinuation7(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    public var source: PointerScopeCoroutine? = null
    public var result: Result<Any?> = Result.success(null)
    public var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return ComposeValues.load(null, this)
    }
}

/*
 * On resume, stores the result, sets label's sign bit and re-enters receiver.emit, passing itself
 * as the continuation.
 */
package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class IterableItemsContinuation(val receiver: StateFieldMapper, continuation: Continuation<Any?>?): ContinuationImpl(continuation) {
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(obj: Result<Any?>): Any? {
        result = obj
        label = label or Int.MIN_VALUE
        return receiver.emit(null, this)
    }
}

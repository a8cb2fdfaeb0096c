// ContinuationImpl is internal to the standard library, so its visibility checks are suppressed here.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ByteBufferReadContinuation(val owner: ByteBuffer2, continuation: ContinuationImpl?) :
    ContinuationImpl(continuation) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The high bit signals a resume, so read continues from the saved label with this
        // continuation.
        this.label = this.label or Integer.MIN_VALUE
        return owner.read(null, this)
    }
}

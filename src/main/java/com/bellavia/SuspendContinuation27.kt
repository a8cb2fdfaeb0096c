/*
 * Suspended state for CursorOwner.resume. The cursor and value fields survive the suspension, and
 * invokeSuspend stores the result, sets label's sign bit and re-enters resume.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation27(
    val owner: CursorOwner,
    impl: ContinuationImpl,
) : ContinuationImpl(impl) {

    var cursor: Marker31? = null
    var value: Any? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = label or Int.MIN_VALUE
        return owner.resume(this)
    }
}

// The coroutine base classes are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Stores a resume result and re-enters SuspendTask.run with this continuation; the high bit of
 * label marks that a resumption is under way.
 */
internal class ResumeContinuation8(
    val owner: SuspendTask,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {

    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return SuspendTask.run(owner, this)
    }
}

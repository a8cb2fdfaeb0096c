/*
 * Keeps CustomEventBuilder.build's local state between suspensions in tag, first, second and
 * label; invokeSuspend stores the result, sets label's top bit, and re-enters build with this
 * continuation to resume.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

final class ResumeContinuation2(val target: CustomEventBuilder, impl: ContinuationImpl?) : ContinuationImpl(impl) {

    var tag: String? = null
    var first: EventPart? = null
    var second: EventPart? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return target.build(null, this)
    }
}

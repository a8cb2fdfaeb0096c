/*
 * Continuation for SafeDataUpdater.updateData. When resumed, it stores the result, sets the sign
 * bit of label and calls updateData again with null and itself. This class never touches the
 * saved, resultRef or pending fields itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class ParamsContinuation(
    val owner: SafeDataUpdater,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var saved0: Any? = null
    var saved1: Any? = null
    var saved2: Any? = null
    var resultRef: Ref.ObjectRef<*>? = null
    var pending: PendingUpdate? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.updateData(null, this)
    }
}

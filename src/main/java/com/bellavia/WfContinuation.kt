/*
 * Stores runAction's suspended progress (label, pageState, last result), and on resumption
 * re-enters runAction with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation frame of [ActionRunner3.runAction]. */
class WfContinuation(
    @JvmField val outer: ActionRunner3,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    @JvmField var label: Int = 0
    @JvmField var pageState: RequestScope? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The high bit is set on label before the re-entry.
        this.label = this.label or Integer.MIN_VALUE
        return ActionRunner3.runAction(outer, this)
    }
}

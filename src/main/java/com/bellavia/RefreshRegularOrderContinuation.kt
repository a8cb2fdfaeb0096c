// ContinuationImpl is internal to the standard library, so its visibility checks are suppressed here.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation that carries saved state and the resume label for refreshRegularOrder between
 * suspension points.
 */
class RefreshRegularOrderContinuation(val owner: FulfilmentTriggerUseCase, continuation: ContinuationImpl?) :
    ContinuationImpl(continuation) {
    var state: MappedResource? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks this continuation as resumed, so the owner's suspend function
        // reuses it and jumps to the saved label instead of starting over.
        this.label = this.label or Integer.MIN_VALUE
        return owner.refreshRegularOrder(this)
    }
}

/*
 * Holds the suspend state of ActionComposable.execute: an owner, a PagingState value, the last
 * result and a label kept between suspensions. Resuming stores the result and calls execute again
 * with this object.
 */
package com.bellavia

import androidx.compose.ui.input.pointer.PointerEventPass as PagingState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ContinuationState(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var owner: PointerScopeCoroutine? = null
    var state: PagingState? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE

        return ActionComposable.execute(null, null, this)
    }
}

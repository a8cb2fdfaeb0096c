@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.bellavia.MenuLoader2

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the current step, iterator and index of runSteps' loop; a resume calls runSteps again.
 */
internal class IteratorContinuation2(
    val repository: MenuLoader2,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var step: (suspend (BaseResource) -> Unit)? = null
    var iterator: Iterator<*>? = null
    var index: Int = 0
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the suspending call that it is being resumed.
        label = label or Int.MIN_VALUE
        // runSteps is called again with no entry; its result goes to this continuation.
        return (MenuLoader2.Companion::runSteps as Function3<MenuLoader2, IteratorItem?, Continuation<Any?>, Any?>).invoke(repository, null, this)
    }
}

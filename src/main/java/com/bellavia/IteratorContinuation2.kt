@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.bellavia.MenuLoader2 as MenuRepository3

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Keeps the current step, iterator and index of runSteps so the loop resumes where it suspended.
 */
class IteratorContinuation2(
    val repository: MenuRepository3,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var step: MenuStep? = null
    var iterator: Iterator<*>? = null
    var index: Int = 0
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the suspending call that it is being resumed.
        label = label or Int.MIN_VALUE
        // The null argument is a placeholder; runSteps resumes from the fields stored here.
        return MenuRepository3.runSteps(repository, null, this)
    }
}

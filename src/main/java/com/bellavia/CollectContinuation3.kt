/*
 * Holds the suspended state of StateFlow2.emit. On resume it stores the resume value, marks label
 * and calls emit again with this same object.
 */
package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation state for [StateFlow2.emit]. */
class CollectContinuation3(
    private val collector: StateFlow2,
    completion: Continuation<Any?>?
) :
    ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit is set on label so emit can recognise this object as a resumed call.
        this.label = this.label or Integer.MIN_VALUE
        return collector.emit(null, this)
    }
}

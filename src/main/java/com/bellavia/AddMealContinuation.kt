@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class AddMealContinuation(val companion: AddMealInteractor, continuation: ContinuationImpl?) : ContinuationImpl(continuation) {
    var label: String? = null
    var result: Any? = null
    var seed: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The outcome this frame was resumed with, kept for reading.
        this.result = result.value
        // A marked frame has already started addMeal, whose own state machine does not take this
        // frame back: what it resumes this frame with is addMeal's answer, handed on to the caller.
        if ((this.seed and Int.MIN_VALUE) != 0) return result.getOrThrow()
        // Marks the frame as having started addMeal
        this.seed = this.seed or Int.MIN_VALUE
        // addMeal runs with the menu item kept in label and this frame as its completion, so its
        // answer comes back here.
        return (companion::addMeal as Function2<String, Continuation<Any?>, Any?>).invoke(label!!, this)
    }
}

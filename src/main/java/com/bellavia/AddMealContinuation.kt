@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class AddMealContinuation(val companion: AddMealInteractor, continuation: ContinuationImpl?) : ContinuationImpl(continuation) {
    var label: String? = null
    var result: Any? = null
    var seed: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stored so addMeal can read the outcome when it picks this frame up again.
        this.result = result.value
        // Marks the frame as resumed so addMeal reuses it
        this.seed = this.seed or Int.MIN_VALUE
        // The null first argument works because addMeal continues from the state kept in this
        // frame.
        return (companion::addMeal as Function2<String, Continuation<Any?>, Any?>).invoke(label!!, this)
    }
}

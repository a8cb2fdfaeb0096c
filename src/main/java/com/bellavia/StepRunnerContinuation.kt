/*
 * Continuation that resumes StepRunner.runStep after a suspension, saving the result and calling
 * runStep again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class StepRunnerContinuation(
    private val owner: StepRunner,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {

    private var step: Int = 0

    private var value: Any? = null

    private var label: Int = 0

    override fun invokeSuspend(value: Result<Any?>): Any? {
        this.value = value
        this.label = label or Int.MIN_VALUE
        // The member reference is cast to a two-argument function so it can be called with step
        // and this continuation. step is never assigned after construction, so runStep always
        // receives 0.
        return (owner::runStep as Function2<Int, Continuation<Any?>, Any?>).invoke(step, this)
    }
}

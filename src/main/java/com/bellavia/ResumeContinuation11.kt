/*
 * Resumes ResultCollector.loadAndEmit after a suspension. It stores the resumed value, sets the
 * sign bit of label while keeping its lower bits, and calls loadAndEmit again with itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeContinuation11(
    private val owner: ResultCollector,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var result: Any? = null;
    var label: Int = 0;

    override fun invokeSuspend(resultObj: Result<Any?>): Any? {
        this.result = resultObj.value;
        this.label = this.label or Int.MIN_VALUE;
        return (owner::loadAndEmit as Function1<Continuation<Any?>, Any?>).invoke(this);
    }
}

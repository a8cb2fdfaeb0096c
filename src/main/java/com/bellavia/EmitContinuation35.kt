/*
 * Continuation for a collector's emit: on each resume it stores the result in lastResult, marks
 * label, and calls emit again with a null value and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

class EmitContinuation35(
    val collector: FlowCollector<Any?>,
    completion: Continuation<Any?>?
) :
    ContinuationImpl(completion) {
    var label = 0


    var lastResult: Result<Any?> = Result.success(null)

    // Flags the resumed state before re-entering emit
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        lastResult = result
        // Sets only the sign bit and keeps the low bits, e.g. label 1 becomes -2147483647.
        label = label or Integer.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (collector::emit as Function2<Any?, Continuation<Any?>, Any?>).invoke(null, this)
    }

}

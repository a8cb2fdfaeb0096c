/*
 * Continuation frame for OnboardingGateFlow's emit. On resumption it stores the result, marks
 * label as a resumption and calls emit again with itself.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

// Holds the state that the collector's emit keeps across suspension points.
class ItemEmitContinuation(val collector: OnboardingGateFlow, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0
    var isChecked: Boolean = false
    var isCompleted: Boolean = false
    /**
     * Despite its name, selectedItem holds a FlowCollector and not an item.
     */
    var selectedItem: FlowCollector<Any?>? = null
    var index: Int = 0
    var count: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit on label tells emit that this is a resumption.
        label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (collector::emit as Function2<Any?, Continuation<Any?>, Any?>).invoke(null, this)
    }

}

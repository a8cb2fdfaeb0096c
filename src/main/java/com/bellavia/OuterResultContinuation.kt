/*
 * Holds the suspend state of ResultOwner.process: a FirstState, a FlowIterator, the last result
 * and a label kept across suspensions. Resuming stores the result and calls process again with
 * this object.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class OuterResultContinuation(
    val owner: ResultOwner,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var first: FirstState? = null
    var second: FlowIterator? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE

        return owner.process(this)
    }
}

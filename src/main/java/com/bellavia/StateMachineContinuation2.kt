/*
 * Continuation for a suspend call on QuickRewardsConsolidatedViewModel. It stores the result, sets
 * the top bit of label and re-enters resumeSuspended with itself.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateMachineContinuation(
    val owner: QuickRewardsConsolidatedViewModel,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var state: StateFlowHolder? = null
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return QuickRewardsConsolidatedViewModel.resumeSuspended(owner, this)
    }
}

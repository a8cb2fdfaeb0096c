package com.bellavia

import kotlin.jvm.internal.Ref

// Stops the traversal at the first node marked as cancelling and clears the flag.
class TraversalCancelFunction(val cancelFlag: Ref.BooleanRef) : (TraversalNode) -> TraversalResult {
    override fun invoke(p1: TraversalNode): TraversalResult {
        return if (p1.isCancel) {
            // Clearing the flag means only one traversal is cancelled per setting of it.
            cancelFlag.element = false
            TraversalResult.CancelTraversal
        } else {
            TraversalResult.ContinueTraversal
        }
    }
}

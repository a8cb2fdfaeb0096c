package com.bellavia

/**
 * A suspendable action that
 * runs against a [LayoutAwareNode]
 */
interface SuspendableAction {
    /**
     * Suspends until the action finishes and returns its result, if any.
     */
    suspend fun performAction(node: LayoutAwareNode): Any?
}

package com.bellavia

/**
 * Passes the progress of [source], transformed by [ProgressEasing], to the owner's state.
 */
class FloatEmitLambda(private val owner: ActionSuspendLambda, private val source: BackSwipeEvent) {
    /**
     * Each call pushes the current progress once; earlier values are not replayed.
     */
    suspend fun emit() {
        owner.state.update(ProgressEasing.animated(source.progress))
    }
}

package com.bellavia

/**
 * A screen's overall state while it loads its content: nothing running, loading, or failed.
 */
sealed class GlobalState {
    object Idle : GlobalState()

    object Loading : GlobalState()

    object Error : GlobalState()
}

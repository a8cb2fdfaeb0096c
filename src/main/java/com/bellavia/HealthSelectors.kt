package com.bellavia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * The health screen's two views of its state (StateSelectingFlow's cases 24 and 25): the progress
 * flag and the service status rows.
 */
object HealthSelectors {
    @JvmField
    val status: (HealthState) -> Boolean = { it.progress }

    @JvmField
    val details: (HealthState) -> List<HealthStatus> = { it.healthStatusData }

    /** The state flow seen through one selector. */
    @JvmStatic
    fun <T> select(state: StateFlow<HealthState>, selector: (HealthState) -> T): Flow<T> = state.map { selector(it) }
}

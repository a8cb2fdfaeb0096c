/*
 * Data-free list row: its payload is always Unit and its view type is its row layout id.
 */
package com.bellavia

import com.bellavia.ordering.R
import kotlin.Unit

data class PreviousHistoryUnavailableViewType(
    val model: Unit
) : ViewType {

    override fun getViewType(): Int = R.layout.row_previous_rewards_history_unavailable

    override fun getPayload(): Any = Unit

    override fun toString(): String = "PreviousHistoryUnavailableViewType(model=$model)"
}

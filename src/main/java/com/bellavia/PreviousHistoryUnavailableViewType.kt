package com.bellavia

import com.bellavia.ordering.R
import kotlin.Unit

data class PreviousHistoryUnavailableViewType(
    val model: Unit
) : ViewType {

    override fun layoutId(): Int = R.layout.row_previous_rewards_history_unavailable

    /**
     * The row binds no data, so content is always Unit.
     */
    override fun content(): Any = Unit

    override fun toString(): String = "PreviousHistoryUnavailableViewType(model=$model)"
}

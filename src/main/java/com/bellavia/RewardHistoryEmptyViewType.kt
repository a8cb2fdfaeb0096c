/*
 * Row for a MonthHeader shown with the empty rewards history layout. Its id is the header's hash
 * code.
 */
package com.bellavia

import com.bellavia.ordering.R

data class RewardHistoryEmptyViewType(
    private val model: MonthHeader,
) : ViewType {
    override fun getId() = model.hashCode().toLong()
    override fun getViewType() = R.layout.row_rewards_history_empty
    override fun getPayload() = model
}

package com.bellavia

import com.bellavia.data.network.model.loyalty.AccountActivity
import com.bellavia.ordering.R

/**
 * One row of the rewards history: a loyalty activity (its title, date and points).
 */
data class RewardHistoryViewType(
    @JvmField val model: AccountActivity
) : ViewType {
    override fun getViewType(): Int = R.layout.row_rewards_history
    override fun getPayload(): Any? = model
}

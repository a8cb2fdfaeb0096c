/*
 * Describes a rewards history header row: its layout as the view type, its model string as the
 * payload, and the string's hash as its id.
 */
package com.bellavia

import com.bellavia.ordering.R

data class RewardHistoryHeaderViewType(
    @JvmField val model: String
) : ViewType {

    // [OVERRIDDEN METHODS]
    override fun getViewType() : Int = R.layout.row_rewards_history_header
    /**
     * Equal strings give equal ids, but two different strings can share a hash.
     */
    override fun getId()       : Long = model.hashCode().toLong()
    override fun getPayload()  : Any? = model
}

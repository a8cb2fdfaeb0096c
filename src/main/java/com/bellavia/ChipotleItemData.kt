/*
 * Holds one reward together with its display title, an optional expiration text resource and an
 * image URI for showing it.
 */
package com.bellavia

import com.bellavia.data.network.model.rewards.Reward
import com.bellavia.ordering.model.StringResourceHolder

data class ChipotleItemData(
    val reward: Reward,
    val rewardTitle : String,
    val rewardExpirationDate: StringResourceHolder?,
    val imageUri: String
) {
    /**
     * Replaces the generated toString with a fixed label that prints all four properties.
     */
    override fun toString(): String =
        "RewardOfferViewData(reward=$reward, rewardTitle=$rewardTitle, rewardExpirationDate=$rewardExpirationDate, imageUri=$imageUri)"
}

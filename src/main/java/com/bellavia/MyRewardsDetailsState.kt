/*
 * Builds the text holders a reward-details view shows: a header from the context's string
 * resources, an expiry line, and a bag button label chosen by whether the order already holds the
 * reward.
 */
package com.bellavia

import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.rewards.Reward
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

data class MyRewardsDetailsState(
    val appContext: AppContext,
    val reward: Reward?,
    val progress: Boolean,
    val order: Order?,
) {
    val headerHolder: StringResourceHolder = ResourceProvider2.forContext(appContext.getContext()).strings.header
    /**
     * Null when the reward or its expiration date is missing or empty.
     */
    val expiresOnHolder = if ((reward?.expirationDate?.length ?: 0) > 0) {
        StringResourceHolder(R.string.expires_on, singleton(reward?.expirationDate!!.toUsDate()))
    } else {
        null
    }
    val bagButtonHolder = if (reward != null) {
        if (order.isRewardInOrder(reward)) {
            StringResourceHolder(R.string.remove_from_bag)
        } else {
            StringResourceHolder(R.string.add_to_bag)
        }
    } else {
        null
    }
}

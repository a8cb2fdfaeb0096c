package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.RewardsExtras

/**
 * The home feed's "summerExtra" card (MultiModeFlowCollector case 5): the stored extras' first
 * campaign of type "summerExtra" as a SummerOfExtrasData for [entry]; null without one.
 */
class SummerExtrasCardMapper(private val factory: RewardsCardFactory, private val entry: CacheEntry2) {
    fun map(value: RewardsExtras?): SummerOfExtrasData? {
        // Null extras are treated as having no campaigns, so downstream receives null.
        // Only the first campaign whose type equals "summerExtra" is used, and a missing
        // opt-in flag counts as not opted in.
        val rewardsExtras = value
        val summerOfExtras =
            (rewardsExtras?.campaigns ?: emptyList())
                .find { it.campaignType == "summerExtra" }
        return summerOfExtras?.let { summerExtra ->
            with(factory) {
                SummerOfExtrasData(
                    entry.toCartItem(),
                    entry.type,
                    summerExtra.id,
                    summerExtra.isOptedIn ?: false,
                )
            }
        }
    }
}

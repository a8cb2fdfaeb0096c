/*
 * An extra is eligible unless its lowercased campaign type needs opt-in and isOptedIn is not true
 * (null fails).
 */
package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.RewardsExtra

// RewardsCardFactory.extrasOffer calls it.
public fun RewardsExtra.isOptInEligible(): Boolean {
    val isOptInRequired = CampaignType.optInRequiredCampaignTypes.contains(campaignType.lowercase())
    if (isOptInRequired) {
        return isOptedIn == true
    }
    return true
}
